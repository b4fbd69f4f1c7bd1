/*
 * Shows a list of book titles chosen by the app language and, when a row is tapped, hands the
 * matching download link to an ACTION_VIEW intent. The language code is stored under "Lang" in
 * shared preferences and applied to the resources by default_lang. onCreate then uses the resolved
 * R.string.locale to pick one of several parallel names/links array pairs. Picking another
 * language in the spinner stores the new code and restarts the activity, so the arrays are rebuilt
 * for that locale. The favorites button runs FavoritesTask, which calls back into
 * get_favorite_data to fetch JSON articles and swap the ListView's adapter; onResume puts the book
 * list back.
 */
package com.weltavex.app2;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the language spinner, the toolbar buttons and the list
 * rows. It is also the FavoritesTask.Source that supplies favorite rows, so every callback works
 * on the same fields and the same ListView.
 */
public class Books extends ListActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener,AdapterView.OnItemClickListener,FavoritesTask.Source {
	

	/**
	 * Key of the JSON array inside the object fetched from url; get_favorite_data reads each
	 * article from it.
	 */
	private static final String TAG_CONTACTS = "contacts";
	/**
	 * Field compared against the stored favorite ids; its value also becomes the row id.
	 */
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	/**
	 * HTML body of an article; it is flattened to plain text before it is shown.
	 */
	private static final String TAG_ARTICLE_DETAIL = "content";
	/**
	 * Endpoint fetched by get_favorite_data through JSONParser each time favorites are requested.
	 */
	private static String url = "http://api.androidhive.info/contacts/";
	/**
	 * Name of the preference file that holds the "Lang", "Sound" and "Favorites" keys.
	 */
	public static final String PREFS_NAME = "LANG";

	/**
	 * Rows of the book list. getdata only appends to it, so every caller clears it first; onPause
	 * and onResume both do.
	 */
	ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
	
	/**
	 * Last article array fetched by get_favorite_data; it is replaced on each fetch.
	 */
	JSONArray contacts = null;
	String title,detail;
	TextView  chk_title; 
	/**
	 * Language codes in the same order as the spinner's Languages array in onCreate, so spinner
	 * position p selects L_Check[p]. For example, position 3 ("German") gives "de". Reordering
	 * either array without the other switches to the wrong language.
	 */
	String L_Check[]={"ar","en","fr","de","es","it","pt","in","hi","nl","ru","zh","jp"};
	LinearLayout layout,listlayout;
	TextView chk_id;
	Spinner languageList;
	ListView lv;
	Button contactus,reminder,favorite,language,bLang,bsound;
	/**
	 * names and links are filled in parallel by onCreate for the current locale; onItemClick opens
	 * links[position] for the row showing names[position]. rowid and id are scratch arrays that
	 * get_favorite_data rebuilds on every call.
	 */
	String [] names,id,rowid,links,alerts,RCs;
	/**
	 * Static so other classes can read the same preferences; it is assigned in onCreate before
	 * anything reads it.
	 */
	public static SharedPreferences settings;
	/**
	 * Reassigned from settings.edit() before each write, and each write is committed right away.
	 */
	public static SharedPreferences.Editor editor;
	
	/**
	 * Order matters here: the window feature before the layout, settings before default_lang, and
	 * default_lang before any R.string.locale lookup, because those lookups must see the updated
	 * configuration.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Window features have to be requested before setContentView; Android rejects the request
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// This has to be assigned before default_lang(), which reads "Lang" from it.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      	default_lang();
		// ListActivity expects the main layout to hold a ListView with the id android:id/list, and
		// returns it here.
		lv= getListView();
		// The chain compares the locale string that default_lang has just applied, so the branch
		// follows the stored "Lang" value. A stored "fr" resolves R.string.locale through the
		// French resources and takes the second branch.
		if(getResources().getString(R.string.locale).equalsIgnoreCase("en"))
		{
		// English links. The row at position i opens links[i], so entry order must match b1, b2,
		// ... in names below, and links must be at least as long as names.
		links = new String[]{"http://media.books.example/our_library/alrasoul_zwgan_e_l.pdf",
							 "http://media.books.example/our_library/1000%20sunnah-view-eng.pdf",
							 "http://media.books.example/cd/books/08_zohor_rasoul_e_l/zohor_rasoul_e_l.pdf",
							 "http://media.books.example/our_library/miracle_coran_en_print.rar",
							 "http://media.books.example/booklet/alhaj_en.pdf ",
							 "http://media.books.example/booklet/kalemat_en.pdf",
							 "http://media.books.example/our_library/shobhat_7jab_en.pdf",
							 "http://media.books.example/our_library/the_prophet_methods_en.rar",
							 "http://media.books.example/our_library/the_importance_of_ethics_and_values_in_islamic_civilization.rar",
							 "http://media.books.example/our_library/our_morals_following_the_prophet_path.pdf",
							 "http://media.books.example/our_library/40mjles%20fe%20sohbat%20alhabeeb%20_en.pdf",
							 "http://media.books.example/our_library/kiyam_ing.pdf",
							 "http://media.books.example/our_library/resala_%20eng.pdf",
							 "http://media.books.example/our_library/shakhsyt_alrasoul_eng.pdf",
							 "http://media.books.example/our_library/ketab_moqadas_eng.pdf",
							 "http://media.books.example/booklet/dalil-en.pdf",
							 "http://media.books.example/booklet/rodod-e.rar",
							 "http://media.books.example/booklet/mokademat_en.rar"
							}; 
		// Titles come from b1..b18 resolved in the current locale. Each locale's strings must
		// therefore name the book at the same index of that branch's links.
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3),
							 getResources().getString(R.string.b4),
							 getResources().getString(R.string.b5),
							 getResources().getString(R.string.b6),
							 getResources().getString(R.string.b7),
							 getResources().getString(R.string.b8),
							 getResources().getString(R.string.b9),
							 getResources().getString(R.string.b10),
							 getResources().getString(R.string.b11),
							 getResources().getString(R.string.b12),
							 getResources().getString(R.string.b13),
							 getResources().getString(R.string.b14),
							 getResources().getString(R.string.b15),
							 getResources().getString(R.string.b16),
							 getResources().getString(R.string.b17),
							 getResources().getString(R.string.b18)
							}; 
		}
		else
		
		if(getResources().getString(R.string.locale).equalsIgnoreCase("fr"))
		{
		// French pairs b1..b12 with these twelve links. The same resource names mean different
		// books in each locale.
		links = new String[]{"http://media.books.example/booklet/1000sunnah-print-fr.rar",
							"http://media.books.example/booklet/alhaj_fr.pdf",
							"http://media.books.example/booklet/1000sunnah-print-fr.rar",
							"http://media.books.example/booklet/kalemat_fr.pdf",
							"http://files.library.example/media/books/3keda_fr.rar",
							"http://media.books.example/our_library/who_is_muhammad_fr.pdf",
							"http://media.books.example/our_library/akhlakona_3la_nhg_rasou_fr.pdf",
							"http://media.books.example/our_library/alsera_french.pdf",
							"http://media.books.example/our_library/resala_french.pdf",
							"http://media.books.example/our_library/shakhsyt_alrasoul_fre.pdf",
							"http://media.books.example/our_library/ketab_moqadas_fran.pdf",
							"http://media.books.example/our_library/mohameed%20_maseeh.pdf"
							}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3),
							 getResources().getString(R.string.b4),
							 getResources().getString(R.string.b5),
							 getResources().getString(R.string.b6),
							 getResources().getString(R.string.b7),
							 getResources().getString(R.string.b8),
							 getResources().getString(R.string.b9),
							 getResources().getString(R.string.b10),
							 getResources().getString(R.string.b11),
							 getResources().getString(R.string.b12)
							}; 
		}
		else
		if(getResources().getString(R.string.locale).equalsIgnoreCase("es"))
		{
		// Spanish pairs b1..b11 with these eleven links, in order.
		links = new String[]{"http://media.books.example/our_library/alrasoul_zwgan_ar_l.pdf",
							 "http://media.books.example/booklet/1000sunnah-print-es.rar",
							 "http://media.books.example/booklet/alhaj_es.pdf",
							 "http://media.books.example/booklet/1000sunnah-print-es.rar",
							 "http://files.library.example/media/books/3keda_es.rar",
							 "http://media.books.example/our_library/who_is_muhammad_fr.pdf",
							 "http://books.example/index.php/es/articles/article/13959",
							 "http://media.books.example/our_library/shakhsyt_alrasoul_spani.pdf",
							 "http://media.books.example/our_library/akhlakona_3la_nhg_rasou_%20espa.pdf",							 
							 "http://media.books.example/our_library/ketab_moqadas_espan.pdf",
							 "http://media.books.example/booklet/dalil-es.pdf"
							}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3),
							 getResources().getString(R.string.b4),
							 getResources().getString(R.string.b5),
							 getResources().getString(R.string.b6),
							 getResources().getString(R.string.b7),
							 getResources().getString(R.string.b8),
							 getResources().getString(R.string.b9),
							 getResources().getString(R.string.b10),
							 getResources().getString(R.string.b11)
							}; 
		}
		else
		if(getResources().getString(R.string.locale).equalsIgnoreCase("in"))
		{
		// Indonesian list; b1..b3 map to these three links in order.
		links = new String[]{"http://media.books.example/books.example/livre_indonesie1000_print.rar",
							 "http://media.books.example/our_library/alrasoul_zwgan_ind_l.pdf",
							 
							 "http://media.books.example/our_library/shakhsyt_alrasoul_indo.pdf"
							}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3)
							}; 
		}
		else
		if(getResources().getString(R.string.locale).equalsIgnoreCase("ru"))
		{
		// Russian list; b1 and b2 map to these two links.
		links = new String[]{"http://media.books.example/books.example/livre1000sunnarusse.rar",
				 			"http://media.books.example/our_library/alrasoul_zwgan_russ_l.pdf"
				 			}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2)
							}; 
		}
		else
		if(getResources().getString(R.string.locale).equalsIgnoreCase("pt"))
		{
		// Portuguese list; b1 and b2 map to these two links.
		links = new String[]{"http://media.books.example/books.example/1000_sona_portugal.rar",
							 "http://media.books.example/our_library/shakhsyt_alrasoul_port.pdf"
							}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2)
							}; 
		}
		else
		if(getResources().getString(R.string.locale).equalsIgnoreCase("zh"))
		{
		// Chinese list; b1..b3 map to these three links.
		links = new String[]{"http://media.books.example/our_library/alrasoul_zwgan_ch_l.pdf",
							 "http://media.books.example/our_library/1000sunnah_ch-print%20.rar",
							 "http://media.books.example/our_library/shakhsyt_alrasoul_chin.pdf"
							}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3)
							}; 
		}
		else
		if(getResources().getString(R.string.locale).equalsIgnoreCase("de"))
		{
		// German list; b1..b4 map to these four links.
		links = new String[]{"http://media.books.example/books.example/1000_sona_view_gr.pdf",
							 "http://media.books.example/our_library/resala_%20deutsch.pdf",
							 "http://media.books.example/our_library/shakhsyt_alrasoul_duet.pdf",
							 "http://media.books.example/our_library/qurun_duet.pdf"
								
							}; 
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3),
							 getResources().getString(R.string.b4)
							}; 
		}
		
		else
		
		{
		// Fallback list for every locale string not matched above. That covers "ar", and also
		// "it", "hi", "nl" and "jp" from L_Check, which have no branch of their own. Its order
		// must follow b1..b124 in the names array below.
		links = new String[]{"http://media.books.example/booklet/e7k-le-tflak.pdf",
				 "http://media.books.example/our_library/alrasoul_zwgan_ar_l.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_l.pdf",
				 "http://media.books.example/our_library/alrasoul_k3naak_l.pdf",
				 "http://media.books.example/our_library/1000sunnah-print-ar.rar",
				 "http://media.books.example/our_library/resala_ar_l.pdf",
				 "http://media.books.example/our_library/adaab_zefaf_ar.pdf",
				 "http://media.books.example/our_library/alrasoul_zwgan_gr_l.pdf",
				 "http://media.books.example/cd/books/07_noboaat/noboaat-l.pdf",
				 "http://media.books.example/cd/books/08_zohor_rasoul_e_l/zohor_rasoul_e_l.pdf",
				 "http://media.books.example/cd/books/09_zwag_rasoul_aisha_l/zwag_rasoul_aisha_l.pdf",
				 "http://media.books.example/books.example/whoismuhammad_alwan_ch.rar",
				 "http://media.books.example/our_library/resala_ch_p.rar",
				 "http://media.books.example/our_library/1000sunnah_ch-print .rar",
				 "http://media.books.example/our_library/alrasoul_zwgan_ch_l.pdf",
				 "http://media.books.example/new_banner/sticker_bv_tiff.rar",
				 "http://media.books.example/books.example/os_atributos_do_profeta_l03.pdf",
				 "http://media.books.example/books.example/livre_indonesie1000_print.rar",
				 "http://media.books.example/books.example/livre1000sunnarusse.rar",
				 "http://media.books.example/books.example/1000_sona_portugal.rar",
				 "http://media.books.example/books.example/why-did-prophet-muhammad-marry-aisha-the-young-girlen.pdf",
				 "http://media.books.example/books.example/your_day_in_ramadanar.pdf",
				 "http://media.books.example/books.example/1000_sona_view_gr.pdf",
				 "http://media.books.example/books.example/the_prophet%27s_noble_character.pdf",
				 "http://media.books.example/books.example/miracle_coran_print.rar",
				 "http://media.books.example/books.example/rasoul_m3_shabab.pdf",
				 "http://media.books.example/books.example/fnoon_t3amol.pdf",
				 "http://media.books.example/booklet/alhaj_ar.pdf",
				 "http://media.books.example/booklet/1000sunnah-print-fr.rar",
				 "http://media.books.example/booklet/kalemat.pdf",
				 "http://media.books.example/booklet/sonan_kl_al3ml_beha.rar",
				 "http://media.books.example/booklet/1000sunnah-print-es.rar",
				 "http://media.books.example/our_library/1000sunnah-print-ar.rar",
				 "http://media.books.example/our_library/almnhag_alnbwy.pdf",
				 "http://media.books.example/booklet/3ashoraa.rar",
				 "http://media.books.example/our_library/prophet_of_mercy.rar",
				 "http://media.books.example/our_library/lemaza_ndres_alsera.pdf",
				 "http://media.books.example/our_library/alrasoul_almo3lem.pdf",
				 "http://media.books.example/our_library/sowar_mn_altahfez_alnbwy.pdf",
				 "http://media.books.example/our_library/al-rasoul_fe_al7rb.rar",
				 "http://media.books.example/our_library/almouled.pdf",
				 "http://media.books.example/our_library/t3amol_m3_ghair_almoslmeen.rar",
				 "http://media.books.example/our_library/akhlakona_3la_nhg_rasoul.rar",
				 "http://media.books.example/our_library/30wseaa.pdf",
				 "http://media.books.example/our_library/akhlak_wa_keam.pdf",
				 "http://files.library.example/media/books/adela_wgood_allah.rar",
				 "http://media.books.example/our_library/alteb_alnbwy.rar",
				 "http://files.library.example/media/books/3keda.rar",
				 "http://media.books.example/our_library/kiyam.pdf",
				 "http://media.books.example/our_library/3ozran_rasoul.rar",
				 "http://files.library.example/media/books/estwaa.rar",
				 "http://media.books.example/our_library/kaef_norby_2bna2na.rar",
				 "http://media.books.example/our_library/shobhat_7jab_ar.pdf",
				 "http://media.books.example/our_library/the_prophet_methods_ar.rar",
				 "http://media.books.example/our_library/the_importance_of_ethics_and_values_in_islamic_civilization.rar",
				 "http://media.books.example/our_library/rbaneoon.pdf",
				 "http://media.books.example/our_library/mokhtsr_moesr.pdf",
				 "http://media.books.example/booklet/Our%20Morals%20.pdf",
				 "http://media.books.example/our_library/alrasoul_zwgan_ind_l.pdf",
				 "http://media.books.example/books.example/magazine/profile-v02.pdf",
				 "http://media.books.example/our_library/aleslam_we_almr2a.pdf",
				 "http://media.books.example/our_library/7agat_albshrea.pdf ",
				 "http://media.books.example/books.example/why_did_prophet_muhammad_marry_aisha_ros.pdf",
				 "http://media.books.example/our_library/who_is_muhammad.pdf ",
				 "http://media.books.example/our_library/who_is_muhammad_fr.pdf",
				 "http://media.books.example/our_library/neda2%20allah%20arb.pdf",
				 "http://media.books.example/our_library/who_is_muhammad_ital.pdf",
				 "http://media.books.example/books.example/why_did_prophet_muhammad_marry_aisha_es.pdf",
				 "http://media.books.example/our_library/3hadeth_kyam%20%20alsa3h.pdf",
				 "http://media.books.example/our_library/alsera_english.pdf",
				 "http://media.books.example/our_library/alsera_indonesia.pdf",
				 "http://media.books.example/our_library/alsera_spanish.pdf",
				 "http://media.books.example/our_library/3lamat_sa3a_soghra_fr.pdf",
				 "http://media.books.example/our_library/akhlakona_3la_nhg_rasou_fr.pdf",
				 "http://media.books.example/our_library/40mjles%20fe%20sohbat%20alhabeeb.pdf",
				 "http://media.books.example/our_library/1000%20sunnah-view-hinde.pdf",
				 "http://media.books.example/our_library/40mjles%20fe%20sohbat%20alhabeeb%20_en.pdf",
				 "http://media.books.example/our_library/miracle_coran_en_print.rar",
				 "http://media.books.example/our_library/salehon%20moslehon.pdf",
				 "http://media.books.example/our_library/alrasoul_zwgan_indian.pdf",
				 "http://media.books.example/our_library/alrasoul_zwgan_herb.pdf",
				 "http://media.books.example/our_library/alrasoul_aleadam.pdf",
				 "http://media.books.example/our_library/kiyam_ing.pdf",
				 "http://media.books.example/our_library/alsera_french.pdf",
				 "http://media.books.example/our_library/resala_%20eng.pdf",
				 "http://media.books.example/our_library/resala_french.pdf",
				 "http://media.books.example/our_library/resala_%20deutsch.pdf",
				 "http://media.books.example/our_library/ketab_moqadas.pdf",
				 "http://media.books.example/our_library/alsalat_alrasoull.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_eng.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_fre.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_duet.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_spani.pdf",
				 "http://media.books.example/our_library/akhlakona_3la_nhg_rasou_%20espa.pdf",	
				 "http://media.books.example/our_library/shakhsyt_alrasoul_indo.pdf",
				 "http://media.books.example/our_library/ketab_moqadas_fran.pdf",
				 "http://media.books.example/our_library/mohameed%20_maseeh.pdf",
				 "http://media.books.example/our_library/resala_%20espa%c3%b1ol%20.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_chin.pdf",
				 "http://media.books.example/our_library/ketab_moqadas_eng.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_herb.pdf",
				 "http://media.books.example/our_library/clear%20your%20doubts%20about%20islam.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_ital.pdf",
				 "http://media.books.example/our_library/shakhsyt_alrasoul_port.pdf",
				 "http://media.books.example/our_library/ketab_moqadas_espan.pdf",
				 "http://media.books.example/our_library/english.pdf",
				 "http://media.books.example/our_library/qurun_duet.pdf",
				 "http://media.books.example/our_library/qurun_eng.pdf",
				 "http://media.books.example/our_library/rasaeel_salat.pdf",
				 "http://media.books.example/our_library/esp.pdf",
				 "http://media.books.example/our_library/qurun_espa.pdf",
				 "http://media.books.example/our_library/mokademat.pdf",
				 "http://media.books.example/booklet/hadi_el_naby_ramadan.rar",
				 "http://media.books.example/booklet/islamana.pdf",
				 "http://media.books.example/booklet/dalel-ar.pdf",
				 "http://media.books.example/booklet/rodod.rar",
				 "http://media.books.example/booklet/kalemat-et.pdf",
				 "http://media.books.example/booklet/kalemat-es.pdf",
				 "http://media.books.example/booklet/islamana_en.pdf",
				 "http://media.books.example/booklet/mokademat_en.rar",
				 "http://media.books.example/booklet/moegezat.pdf.rar",
				 "http://media.books.example/booklet/doros.rar",
				 "http://media.books.example/booklet/The%20en.pdf",
				 "http://media.books.example/booklet/E.pdf",
				 
		}; 
		// Title array for the fallback branch, b1 through b124, indexed in step with the links
		// array above.
		names = new String[]{getResources().getString(R.string.b1),
							 getResources().getString(R.string.b2),
							 getResources().getString(R.string.b3),
							 getResources().getString(R.string.b4),
							 getResources().getString(R.string.b5),
							 getResources().getString(R.string.b6),
							 getResources().getString(R.string.b7),
							 getResources().getString(R.string.b8),
							 getResources().getString(R.string.b9),
							 getResources().getString(R.string.b10),
							 getResources().getString(R.string.b11),
							 getResources().getString(R.string.b12),
							 getResources().getString(R.string.b13),
							 getResources().getString(R.string.b14),
							 getResources().getString(R.string.b15),
							 getResources().getString(R.string.b16),
							 getResources().getString(R.string.b17),
							 getResources().getString(R.string.b18),
							 getResources().getString(R.string.b19),
							 getResources().getString(R.string.b20),
							 getResources().getString(R.string.b21),
							 getResources().getString(R.string.b22),
							 getResources().getString(R.string.b23),
							 getResources().getString(R.string.b24),
							 getResources().getString(R.string.b25),
							 getResources().getString(R.string.b26),
							 getResources().getString(R.string.b27),
							 getResources().getString(R.string.b28),
							 getResources().getString(R.string.b29),
							 getResources().getString(R.string.b30),
							 getResources().getString(R.string.b31),
							 getResources().getString(R.string.b32),
							 getResources().getString(R.string.b33),
							 getResources().getString(R.string.b34),
							 getResources().getString(R.string.b35),
							 getResources().getString(R.string.b36),
							 getResources().getString(R.string.b37),
							 getResources().getString(R.string.b38),
							 getResources().getString(R.string.b39),
							 getResources().getString(R.string.b40),
							 getResources().getString(R.string.b41),
							 getResources().getString(R.string.b42),
							 getResources().getString(R.string.b43),
							 getResources().getString(R.string.b44),
							 getResources().getString(R.string.b45),
							 getResources().getString(R.string.b46),
							 getResources().getString(R.string.b47),
							 getResources().getString(R.string.b48),
							 getResources().getString(R.string.b49),
							 getResources().getString(R.string.b50),
							 getResources().getString(R.string.b51),
							 getResources().getString(R.string.b52),
							 getResources().getString(R.string.b53),
							 getResources().getString(R.string.b54),
							 getResources().getString(R.string.b55),
							 getResources().getString(R.string.b56),
							 getResources().getString(R.string.b57),
							 getResources().getString(R.string.b58),
							 getResources().getString(R.string.b59),
							 getResources().getString(R.string.b60),
							 getResources().getString(R.string.b61),
							 getResources().getString(R.string.b62),
							 getResources().getString(R.string.b63),
							 getResources().getString(R.string.b64),
							 getResources().getString(R.string.b65),
							 getResources().getString(R.string.b66),
							 getResources().getString(R.string.b67),
							 getResources().getString(R.string.b68),
							 getResources().getString(R.string.b69),
							 getResources().getString(R.string.b70),
							 getResources().getString(R.string.b71),
							 getResources().getString(R.string.b72),
							 getResources().getString(R.string.b73),
							 getResources().getString(R.string.b74),
							 getResources().getString(R.string.b75),
							 getResources().getString(R.string.b76),
							 getResources().getString(R.string.b77),
							 getResources().getString(R.string.b78),
							 getResources().getString(R.string.b79),
							 getResources().getString(R.string.b80),
							 getResources().getString(R.string.b81),
							 getResources().getString(R.string.b82),
							 getResources().getString(R.string.b83),
							 getResources().getString(R.string.b84),
							 getResources().getString(R.string.b85),
							 getResources().getString(R.string.b86),
							 getResources().getString(R.string.b87),
							 getResources().getString(R.string.b88),
							 getResources().getString(R.string.b89),
							 getResources().getString(R.string.b90),
							 getResources().getString(R.string.b91),
							 getResources().getString(R.string.b92),
							 getResources().getString(R.string.b93),
							 getResources().getString(R.string.b94),
							 getResources().getString(R.string.b95),
							 getResources().getString(R.string.b96),
							 getResources().getString(R.string.b97),
							 getResources().getString(R.string.b98),
							 getResources().getString(R.string.b99),
							 getResources().getString(R.string.b100),
							 getResources().getString(R.string.b101),
							 getResources().getString(R.string.b102),
							 getResources().getString(R.string.b103),
							 getResources().getString(R.string.b104),
							 getResources().getString(R.string.b105),
							 getResources().getString(R.string.b106),
							 getResources().getString(R.string.b107),
							 getResources().getString(R.string.b108),
							 getResources().getString(R.string.b109),
							 getResources().getString(R.string.b110),
							 getResources().getString(R.string.b111),
							 getResources().getString(R.string.b112),
							 getResources().getString(R.string.b113),
							 getResources().getString(R.string.b114),
							 getResources().getString(R.string.b115),
							 getResources().getString(R.string.b116),
							 getResources().getString(R.string.b117),
							 getResources().getString(R.string.b118),
							 getResources().getString(R.string.b119),
							 getResources().getString(R.string.b120),
							 getResources().getString(R.string.b121),
							 getResources().getString(R.string.b122),
							 getResources().getString(R.string.b123),
							 getResources().getString(R.string.b124),
							 
							}; 
		
	}
		// A transparent cache colour hint keeps the list background from flashing a solid colour
		// while scrolling.
		lv.setCacheColorHint(Color.TRANSPARENT);
		// First fill of the list. onResume runs after onCreate, clears results and fills it again,
		// so rows do not pile up.
		getdata();
	
		  
	    // Both headings get the custom font below. These views must exist in the main layout, or
	    // the setTypeface calls fail on null.
	    TextView mh=(TextView) findViewById(R.id.tvMainHeading);
	    TextView sh=(TextView) findViewById(R.id.tvSubHeading);
	    // Path relative to the APK assets folder; createFromAsset fails at startup if the file is
	    // not packaged there.
	    String fontPath = "barshia.ttf";
	    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	    mh.setTypeface(tf);
	    sh.setTypeface(tf);
				
		// Display names shown in the spinner. Their order must stay in step with L_Check, because
		// onItemSelected maps a position to a code only by index.
		String[] Languages = {"Arabic","English" ,"French", "German","Spanish","Italian","Portuguese","Indonesian","Indian","Netherlands","Russian","Chinese","Japanese"};
		languageList = (Spinner) findViewById(R.id.sLang);
		// simple_list_item_1 draws the closed spinner; the next line gives the open drop-down its
		// own row layout.
		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,Languages);//adding items into adapter
		languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//sets the layout of adapter
		languageList.setAdapter(languageAdapter);//assigning language adapter to language spinner
		// The listener is attached before setSelection below, so the initial selection also passes
		// through onItemSelected. There it restarts nothing when the chosen code already matches
		// R.string.locale.
		languageList.setOnItemSelectedListener(this);
		// The buttons must exist before bSound or bLang is used by onClick.
		initialize();
        // The localized header text is looked up among the Languages entries to pick the starting
        // position. For example, a header of "English" gives position 1, which maps to "en" in
        // L_Check.
        String locale = getResources().getString(R.string.header);//Language selected
        int spinnerPosition = languageAdapter.getPosition(locale);
        languageList.setSelection(spinnerPosition);//to set text of default language
        
        // Sound is stored as "On" on every creation, so the toggle in onClick always starts from
        // "On" after the activity is rebuilt.
        editor =settings.edit();editor.putString("Sound","On");editor.commit();
        LayoutInflater vi=LayoutInflater.from(this);
		View v = vi.inflate(R.layout.list_item, null);
		chk_id=(TextView)v.findViewById(R.id.name);
		chk_title=(TextView)v.findViewById(R.id.email);
		// Row taps go to onItemClick, which opens links[position] or, for a favorite row, the
		// article.
		lv.setOnItemClickListener(this);
	}

	/**
	 * On leaving, the book rows are dropped and the adapter is detached. This leaves the list
	 * empty until onResume rebuilds it.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		results.clear();
		lv.setAdapter(null);
	}
	
	
	/**
	 * Rebuilds the book list from names on each return to the foreground. This also replaces a
	 * favorites adapter that FavoritesTask may have set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		results.clear();
		lv.setAdapter(null);
		getdata();	
		}
	/**
	 * Applies the stored language, or Arabic when none is stored, to the JVM default locale and to
	 * the base context's resources. Later getResources().getString calls in onCreate then resolve
	 * strings for that language. Nothing is written to preferences here.
	 */
	private void default_lang() //get the default language of app
	{ 
	if(!settings.contains("Lang")) //if no language set then load Arabic as default language
	{
	 	// With no "Lang" key the app runs in Arabic, and the onCreate chain falls through to the
	 	// fallback list.
	 	Locale locale=new Locale("ar"); 
	 	Locale.setDefault(locale);
	 	Configuration config = new Configuration();
	 	config.locale = locale;
	 	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	else
	{
		// The "ar" default only applies if the key holds no string, since contains() was already
		// true here.
		Locale locale=new Locale(settings.getString("Lang", "ar")); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	}

	/**
	 * Looks up the toolbar buttons in the inflated layout and routes all their clicks to onClick,
	 * which tells them apart by view id.
	 */
	private void initialize()
      { 
		contactus=(Button)findViewById(R.id.bContactus);
		reminder=(Button)findViewById(R.id.bReminder);
		favorite=(Button)findViewById(R.id.bFavorite);
		bLang=(Button)findViewById(R.id.bLang);
		bsound=(Button)findViewById(R.id.bSound);
		
		contactus.setOnClickListener(this);
		reminder.setOnClickListener(this);
		favorite.setOnClickListener(this);
		bLang.setOnClickListener(this);
		bsound.setOnClickListener(this);
	}
	
	private void first_lang_check()//stores Arabic as default language and seeds the favorites on first run
	{
		if(!settings.contains("Lang"))
			{
			    editor =settings.edit();editor.putString("Lang","ar");editor.commit();
				bLang.performClick();
			}
		if(!settings.contains("Favorites"))
		{
			editor =settings.edit();editor.putString("Favorites","3117,");editor.commit();
		}
	}
	
	/**
	 * Switches the app language. It updates the resources configuration, persists the choice, then
	 * restarts Books with FLAG_ACTIVITY_CLEAR_TOP.
	 */
	private void Language_check(Context context,String language)//for Language change listener
	{
		
	    // The code is used as a bare language tag. For example, "de" becomes a Locale with no
	    // country, so region-specific resource folders are not matched.
	    Locale locale=new Locale(language); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		// commit() writes synchronously, so the new instance started below finds this value when
		// its onCreate calls default_lang.
		editor =settings.edit();editor.putString("Lang",language);editor.commit();
		
		// With CLEAR_TOP and no single-top flag, a standard Books instance already in the task is
		// finished and created again. The new onCreate rebuilds names, links and the list in the
		// new language.
		Intent i = new Intent(this,Books.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	

	/**
	 * Builds one name-only ItemDetails per entry of names and shows them through a new
	 * ItemListBaseAdapter. The rows carry no id or detail, and list position is the only link back
	 * to links. With an empty names array the list is simply empty.
	 */
	private void getdata() //fills the list with the book titles
	
	{
		
		// Iterates in names order, so row i is names[i]; onItemClick depends on this to index
		// links.
		for(int i=0;i<names.length;i++)
		{	
			title=names[i];
			ItemDetails item_details = new ItemDetails();
			item_details.setName(title);
			results.add(item_details);

		}
		
		// A fresh adapter is set over the same results list each time; nothing reuses the previous
		// adapter.
		lv.setAdapter(new ItemListBaseAdapter(this,results));
	}

	/**
	 * arg2 is the spinner position and indexes L_Check. Language_check is called only when that
	 * code differs from the current R.string.locale. For example, if position 2 ("fr") is picked
	 * while the app is in English, the activity restarts in French. If the app is already in
	 * French, nothing happens.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		if(!getResources().getString(R.string.locale).equalsIgnoreCase(L_Check[arg2]))		
		Language_check(this, L_Check[arg2]);	
	}
	
	
	/**
	 * Keeps the current language when the spinner reports no selection.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}

	/**
	 * Dispatches by view id for the buttons that initialize registered. An id without a case is
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		
				case R.id.bLang:
					// Opens the language spinner's drop-down, so the bLang button and the spinner
					// share one selection path through onItemSelected.
					languageList.performClick();
					break;
				case R.id.bContactus:
					Intent i = new Intent(getBaseContext(), ContactUs.class);
					startActivity(i);
					break;
				case R.id.bFavorite:
					// The task gets this activity as its data source and the shared ListView to
					// fill. A new task object is created on each click.
					new FavoritesTask(this, lv).execute();
					break;
				case R.id.bSound:
					editor =settings.edit();
					
					// A missing key counts as "On", so the first tap stores "Off" and shows the
					// soundoff drawable. Each later tap flips the value and the background
					// together.
					if(settings.getString("Sound","On").equalsIgnoreCase("On"))
							{
						editor.putString("Sound","Off");editor.commit();
						bsound.setBackgroundResource(R.drawable.soundoff);
							}
					else
					{
						editor.putString("Sound","On");editor.commit();
						bsound.setBackgroundResource(R.drawable.soundon);
					}
					break;
				
		 }
	}
	/**
	 * Gathers saved favorites by fetching the article list and keeping the entries whose article_id
	 * appears in the comma-separated "Favorites" preference. FavoritesTask runs it off the UI
	 * thread and puts the result in place of the book list in the same ListView.
	 */
	public ArrayList<ItemDetails> get_favorite_data()
	{
		// Favorite ids are stored as one comma-separated string. For example, "3117," splits into
		// a single id "3117", because split drops trailing empty strings.
		String favData = settings.getString("Favorites", "");
		String [] favorites = favData.split(",");
		int length=favorites.length;
		// A local list, separate from the results field, so the book rows kept for getdata are not
		// touched here.
		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
		JSONParser jParser = new JSONParser(this);
		// The fetch runs before the empty-favorites check below, so a request is made even when
		// the method will return an empty list.
		JSONObject json = jParser.getJSONFromUrl(url);
		String text,text_title;
		int x=0;
		// With no favorites stored, the JSON is not read and an empty list is returned.
		if(!settings.getString("Favorites", "").equalsIgnoreCase(""))
		{
		try {
			// Every article id is kept in rowid, matching or not; id is sized by the favorite
			// count and filled only at the matches, using x.
			contacts = json.getJSONArray(TAG_CONTACTS);
			rowid=new String[contacts.length()];
			id=new String[length];
			// Results follow the order of the fetched array, not the order in the preference.
			// Stored "9,4," with articles arriving as 4 then 9 yields 4 first.
			for(int i = 0; i < contacts.length(); i++){
				
				JSONObject c = contacts.getJSONObject(i);
				rowid[i]=c.getString(TAG_ARTICLE_ID);
				
				// Each article is compared with every stored id. An id listed twice in Favorites
				// adds two rows for the same article and advances x twice.
				for(int j=0;j<length;j++)
				{
				
				// The comparison ignores case, so ids that differ only in letter case count as a
				// match.
				if(rowid[i].equalsIgnoreCase(favorites[j]))
				{
				id[x] = c.getString(TAG_ARTICLE_ID);
				title = c.getString(TAG_ARTICLE_TITLE);
				detail = c.getString(TAG_ARTICLE_DETAIL);
				
				// Html.fromHtml strips markup and decodes entities, so rows show plain text for
				// both body and title.
				text= Html.fromHtml(detail).toString();
				text_title= Html.fromHtml(title).toString();
				
				ItemDetails item_details = new ItemDetails();
				item_details.setId(id[x]);
				item_details.setName(text_title);
				item_details.setDetail(text);
				results.add(item_details);
				// x counts the matches so far and is the next free slot in id.
				x++;
				}
				}		
			}
		} 
		catch (JSONException e) 
		{
			// A malformed entry stops the scan. The rows gathered before it are still returned,
			// because results is returned after the catch.
			e.printStackTrace();
		}
		}
		// Shown in place of the book adapter on the shared ListView. The book list comes back only
		// when onResume calls getdata() again.
		return results;
	}

	/**
	 * Handles taps on both the book list and the favorites list, since FavoritesTask reuses the
	 * same ListView and this listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		
		// Both TextViews must exist in the row layout used by the current adapter, or these
		// lookups fail on null.
		String title=((TextView)v.findViewById(R.id.tvname)).getText().toString();
		String detail=((TextView)v.findViewById(R.id.tvdetail)).getText().toString();
		// A favourite's row opens its article instead.
		if(FavoritesTask.openArticle(this, v))
			return;
		// For a book row, arg2 is the index into names and links. ACTION_VIEW hands the URL to
		// whichever installed app handles http links.
		startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(links[arg2])));
		
	}
	
	
}
