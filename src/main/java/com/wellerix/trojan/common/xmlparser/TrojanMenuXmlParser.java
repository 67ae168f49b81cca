/*
 * Parses a menu XML asset, named at construction, with DOM into a list of MenuMasterBean. For each
 * menu element, every menuitems element becomes a MenuItemsBean built from its id and productid
 * attributes and its first three property elements. Each item also gets its own MenuMasterBean
 * carrying the text of the menu's first menutitle. Any exception is swallowed and parse returns
 * what was built so far, or null if it failed before the list was created.
 */
package com.wellerix.trojan.common.xmlparser;

import android.content.Context;

import com.wellerix.trojan.common.dto.MenuItemsBean;
import com.wellerix.trojan.common.dto.MenuMasterBean;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TrojanMenuXmlParser {

	Context mContext;
	/**
	 * Recreated on each parse call after the document has been read.
	 */
	private ArrayList<MenuMasterBean> menuMastersList = null;
	String filePath;

	public TrojanMenuXmlParser(String file, Context context) {
		this.filePath = file;
		this.mContext = context;
	}

	public ArrayList<MenuMasterBean> parse() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// A missing asset throws rather than returning null; the catch below then makes parse
			// return null.
			InputStream inputStream = mContext.getAssets().open(this.filePath);
			if (inputStream != null) {
				Document doc = db.parse(inputStream);
				Element docEle = doc.getDocumentElement();
				// getElementsByTagName searches all descendants, so menu elements at any depth are
				// collected in document order.
				NodeList menuList = docEle.getElementsByTagName("menu");
				menuMastersList = new ArrayList<MenuMasterBean>();
				if (menuList != null && menuList.getLength() > 0) {
					for (int i = 0; i < menuList.getLength(); i++) {
						Node node = menuList.item(i);
						Element e = (Element) node;

						/*
						 * For menuItems this variable gives the data of menu
						 * items.
						 */
						NodeList menuItemsList = e
								.getElementsByTagName("menuitems");
						NodeList menuTitle = e
								.getElementsByTagName("menutitle");

						// Creating array List to store multiple product on
						// single item
						ArrayList<MenuItemsBean> MenuItemsList = new ArrayList<MenuItemsBean>();
						// One master bean is added per item. Example: a menu with 2 menuitems adds
						// 2 MenuMasterBean entries with the same title, both pointing to the one
						// list that ends up holding both items.
						for (int j = 0; j < menuItemsList.getLength(); j++) {
							MenuMasterBean menuMasterBean = new MenuMasterBean();
							MenuItemsBean menuItemsBean = new MenuItemsBean();

							menuMasterBean.setTitle(menuTitle.item(0)
									.getChildNodes().item(0).getNodeValue());

							Node menuProprities = menuItemsList.item(j);
							Element proprityElements = (Element) menuProprities;

							NodeList proprityList = proprityElements
									.getElementsByTagName("property");

							// A missing id or productid attribute makes getNamedItem return null
							// and throws, ending the parse with the entries added so far.
							menuItemsBean.setMenuId(menuItemsList.item(j)
									.getAttributes()
									.getNamedItem("id")
									.getNodeValue());
							menuItemsBean.setProductId(menuItemsList.item(j)
									.getAttributes()
									.getNamedItem("productid")
									.getNodeValue());
							// Properties are matched by position: index 0 must be named title, 1
							// image and 2 desc. A name mismatch leaves that field unset, and fewer
							// than three property elements makes item return null, which throws
							// and ends the parse.
							if (proprityList.item(0)
									.getAttributes()
									.getNamedItem("name")
									.getNodeValue().equals("title")) {
								menuItemsBean
										.setTitle(proprityList.item(0)
												.getChildNodes().item(0)
												.getNodeValue());
							}

							if (proprityList.item(1)
									.getAttributes()
									.getNamedItem("name")
									.getNodeValue().equals("image")) {
								menuItemsBean
										.setImage(proprityList.item(1)
												.getChildNodes().item(0)
												.getNodeValue());
							}

							if (proprityList.item(2)
									.getAttributes()
									.getNamedItem("name")
									.getNodeValue().equals("desc")) {
								menuItemsBean
										.setDescription(proprityList.item(2)
												.getChildNodes().item(0)
												.getNodeValue());
							}
							MenuItemsList.add(menuItemsBean);
							menuMasterBean.setMenuList(MenuItemsList);
							menuMastersList.add(menuMasterBean);
						}
					}

				} else {
					// A document with no menu elements returns an empty list.
					return menuMastersList;
				}
			}
		} catch (Exception e) {
		}
		// Reached after a full pass, or after a caught exception, in which case it holds only the
		// entries added before the failure.
		return menuMastersList;
	}

}
