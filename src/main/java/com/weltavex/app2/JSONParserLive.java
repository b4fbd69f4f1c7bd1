package com.weltavex.app2;

import android.content.Context;

/**
 * The parser under the name the single-article screens use.
 */
public class JSONParserLive extends JSONParser {

	public JSONParserLive(Context context) {
		super(context);
	}
}
