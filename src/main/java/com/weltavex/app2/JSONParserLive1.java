package com.weltavex.app2;

import android.content.Context;

/**
 * The parser under the name JsonLive uses for Arabic and Spanish.
 */
public class JSONParserLive1 extends JSONParser {

	public JSONParserLive1(Context context) {
		super(context);
	}
}
