/*
 * Applies database schema upgrades described in the asset-style file database.xml. XmlParser turns
 * the file into sections, each keyed by a version number, whose subsections hold SQL statements as
 * property values. userDetails runs the statements of every version after the old one, up to and
 * including the latest, on the given database. The nested classes hold table and column names for
 * user_details and reminders.
 */
package com.wellerix.trojan.common.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wellerix.trojan.common.dto.PropertyBean;
import com.wellerix.trojan.common.dto.SectionBean;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.xmlparser.XmlParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

public class LocalUpgradeDB{

	MyLogger logger = new MyLogger(getClass().getSimpleName());
	/**
	 * Kept exactly as passed in, not converted to the application context; getDatabaseQuery uses
	 * it to open database.xml.
	 */
	public Context mCtx = null;
	
	public LocalUpgradeDB(Context cntx){
		this.mCtx = cntx;
	}
	
	/** GETTING THE SQL STRING FROM XML FILE */
	public List<SectionBean> getDatabaseQuery(SQLiteDatabase db){
		// Stays null if parse throws an IOException or an XmlPullParserException, because it is
		// assigned only after parse returns.
		List<SectionBean> subListSections = null;
		try{
			logger.d("---getDatabaseQuery---");
			XmlParser tp = new XmlParser("database.xml", mCtx);
			subListSections =  tp.parse();
		}catch (IOException ex) {
			ex.printStackTrace();
			return null;
		} catch (XmlPullParserException ex) {
			ex.printStackTrace();
		}
		return subListSections;
	}

	/** COLUMN NAMES OF THE USER DETAILS TABLE */
	public static class UserDetailsTable {
		/**
		 * Table and column names of user_details.
		 */
		public static final String TABLE_NAME = "user_details";
		public static final String TREATMENT = "treatment";
		public static final String EXCERSICE = "excersice";
		public static final String STRESS = "stress";
		public static final String APPEAREANCE = "appeareance";
		public static final String SKIN_CARE = "skin_care";
		public static final String NOTES = "notes";
		public static final String PHOTO_ID = "photo_id";
		public static final String ENTRY_DATE = "entry_date";
	}
	
	public static class RemindersTable {
		/**
		 * Table and column names of reminders, with one column for each weekday.
		 */
		public static final String TABLE_NAME = "reminders";
		public static final String TITLE = "title";
		public static final String TIME = "time";
		public static final String DESC = "desc";
		public static final String MONDAY = "monday";
		public static final String TUESDAY = "tuesday";
		public static final String WEDNESDAY = "wednesday";
		public static final String THURSDAY = "thursday";
		public static final String FRIDAY = "friday";
		public static final String SATURDAY = "saturday";
		public static final String SUNDAY = "sunday";
		public static final String STATUS = "status";
	}
		
	/** RUNS THE UPGRADE QUERIES OF EVERY VERSION AFTER old UP TO latest */
	public void userDetails(SQLiteDatabase db, Context ctx, int old, int latest) {
			logger.d("---userDetails--oldVersion-" + old + "---->>>" + latest);
			List<SectionBean> getQuerys = getDatabaseQuery(db);
			logger.e("------------GET QUERYS---------------" +getQuerys.size());
			// For old 2 and latest 4, sections with id 3 run, then those with id 4; equal versions
			// run nothing. Section ids must parse as integers, or a NumberFormatException leaves
			// the method.
			for (int i = old + 1; i <= latest; i++){
				for (SectionBean section : getQuerys){
					logger.d("--------------" +section.getId());
					if (i == Integer.parseInt(section.getId())){
						List<SectionBean> subSectionsList = section.getSectionBeans();
						for(SectionBean subSection : subSectionsList){
							logger.d("-------SUB SECTIONS ID--------" +subSection.getId());
							Map<String, PropertyBean> subSectionPropertyMap = subSection.getPropertiesMap();
							logger.d("--------------SUBSECTION PROPERTY MAP SIZE-------------" +subSectionPropertyMap.size());
							Set<String> subSecPropMapSet = subSectionPropertyMap.keySet();
							
							// Statements run in the order the properties map's key set yields
							// them; execSQL throws SQLException on a failing statement, and it is
							// not caught here.
							for (String key : subSecPropMapSet) {
								logger.d("-------------------------QUERY STRING-----------" +subSectionPropertyMap.get(key).getValue());
								db.execSQL(subSectionPropertyMap.get(key).getValue());
							}
						}
					}
				}
			}
		}

	static void destroy(SQLiteDatabase db, Context ctx){
    }
}
