/*
 * Finds stores near the device that stock a given item and shows them both as a list and as
 * markers on a Google map. On each resume it checks connectivity, Google Play services and the
 * device location. It then posts the location and the store map id from ApplicationInitializer to
 * a store-locator URL on a background AsyncTask. The XML reply is parsed on the UI thread into
 * SimpleAdapter rows and into CentersLocationBean entries in locationBeanList, which mapLocation
 * and setCentersOnMap read to recenter the map and draw one marker per store. Tapping a row
 * recenters the map, and tapping a marker's info window opens directions in the Maps app.
 */
package com.wellerix.trojan.view.stores;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.NoInterNetDialogFragment;
import com.wellerix.trojan.common.dao.CategoryDetailsDAO;
import com.wellerix.trojan.common.dao.ProductDetailsDAO;
import com.wellerix.trojan.common.dto.CategoryBean;
import com.wellerix.trojan.common.dto.CentersLocationBean;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.ConnectionDetector;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.LocationUtils;
import com.wellerix.trojan.common.utils.MyLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The fragment registers itself as the map's info-window listener in mapLocation, so marker taps
 * come back to onInfoWindowClick.
 */
@SuppressLint("SetJavaScriptEnabled") @TargetApi(9)
public class StoresViewFragment extends Fragment implements View.OnClickListener,GoogleMap.OnInfoWindowClickListener{
	
	private ListView mListView;
	private GoogleMap map;	
	private Button b_findstore;
	LinearLayout maplinearlayout;
	Marker centerMarker;
	/**
	 * These start at zero and are set from the device fix in onResume. mapLocation then overwrites
	 * them with the store it last centered on.
	 */
	double userlat=0,userlng=0;
	/**
	 * Refilled from each reply with stores and read by setCentersOnMap, so the markers drawn match
	 * the stores parsed so far.
	 */
	ArrayList<CentersLocationBean> locationBeanList = new ArrayList<CentersLocationBean>();
	private TextView errorMessage;
	private View view;
	MyLogger logger = new MyLogger(StoresViewFragment.class.getSimpleName());
	FragmentActionListener actionListener;
	String productId;
	String checkStoresFound,storeMapId;
    /**
     * Kept as fields so onPause can cancel the GPS dialog if it is still on screen.
     */
    AlertDialog.Builder builder = null;
    AlertDialog alert			= null;
	private Tracker tracker;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@TargetApi(9)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logger.d("------------------------->> StoresViewFragment >> ");
		view = inflater.inflate(R.layout.storesview, container, false);
		
		// The tracker is obtained here, before onResume first runs, so the tracking calls in
		// onResume and later methods find it already set.
		EasyTracker.getInstance().setContext(getActivity());
		  tracker = EasyTracker.getTracker();
		 
		// StrictMode exists from API 9 on. On those versions this replaces the calling thread's
		// policy with one that permits every operation.
		if (Build.VERSION.SDK_INT > 8) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.sendView("Products - Stores");
		ConnectionDetector cd = new ConnectionDetector(getActivity());

		Boolean isInternetPresent = cd.isConnectingToInternet();
		errorMessage=(TextView)view.findViewById(R.id.errorMessage);
		actionListener = FragmentHelper.castFragmentActionListener(getActivity());
		
		// This branch does not return. checkGoogleServices and the location lookup still run, and
		// findStore is still called if a fix is available.
		if(!isInternetPresent){
			actionListener.hideLoadingScreen();
			errorMessage.setVisibility(View.VISIBLE);
			buildAlertMessageNoInternet();
		}
		checkGoogleServices();
		TopCommonNavFragment topNavigationFragment =actionListener.getTopNavigationFragment();
		topNavigationFragment.noVisible();
		mListView = (ListView)view.findViewById(R.id.list);
		maplinearlayout = (LinearLayout)view.findViewById(R.id.maplinearlayout);

		storeMapId=ApplicationInitializer.storeMapId;
		LocationUtils location = new LocationUtils();
		// A null fix takes the else branch, which hides the loading screen, shows the error text
		// and opens the GPS dialog instead of searching.
		Location loc=location.getLocation(getActivity());  // Use to get Latitude and Longitude
		if(loc!=null){
			userlat= loc.getLatitude();
			String sLat=String.valueOf(userlat);
			userlng= loc.getLongitude();
			String sLon=String.valueOf(userlng);

			logger.d("Store Map Id::::::::::::::::"+storeMapId);
			logger.d("Store Lat::::::::::::::::"+sLat);
			logger.d("Store Lat::::::::::::::::"+sLon);

			// The loading screen stays up until onPostExecute hides it, whatever the outcome of
			// the request.
			findStore(storeMapId,sLat,sLon);
		} else{
			actionListener.hideLoadingScreen();
			errorMessage.setVisibility(View.VISIBLE);
			buildAlertMessageNoGps();
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		actionListener = FragmentHelper.castFragmentActionListener(getActivity());

	}
	@Override
	public void onPause() {
		super.onPause();
	    if(alert!=null && alert.isShowing())
	    {
	    	alert.cancel();
	    }
		 // The map container stays hidden after a pause until a later reply reports stores and
		 // makes it visible again.
		 maplinearlayout.setVisibility(View.GONE);
	}
	@Override
	public void onDestroyView() {
	    try {
	    	// Removes the map fragment registered under R.id.map before the view is torn down. Any
	    	// exception is ignored, including the IllegalStateException a commit can raise after
	    	// the activity has saved its state.
	    	SupportMapFragment fragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map);
	    	FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			ft.remove(fragment);
			ft.commit();
	    } catch (IllegalStateException e) {
	    }
	    catch (Exception e) {
	    	
	    }
	    super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// no click handling on this screen
	}
	
	public void findStore(String storeMapId,final String sLat,final String sLon){
		
		// The event is recorded with the map id as its label before any request is sent.
		tracker.trackEvent("Store: Product Search", "Tap", storeMapId, 0l);
		// The local task captures sLat and sLon as finals. storeMapId reaches it through execute
		// as params[0].
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
	
			}
	
	
			@Override
			protected String doInBackground(String... params) {
	
			    String storeMapId = params[0];
			    logger.d("params[0]::::::::::"+params[0]);
			    logger.d("storeMapId[0]::::::::::"+storeMapId);
		
				HttpClient httpClient = new DefaultHttpClient();
				// Both the endpoint and the Referer header value come from string resources.
				HttpPost httppost = new HttpPost(getString(R.string.store_locator_url));
		
				//set <httpheader> Referer </httpheader> 
				httppost.addHeader("Referer", getString(R.string.brand_site_url));
				
				// The six pairs are sent as a URL-encoded form body. The numeric values travel as
				// strings.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
				
				nameValuePairs.add(new BasicNameValuePair("customer", "YOUR_CUSTOMER_ID"));
				nameValuePairs.add(new BasicNameValuePair("radius", "20"));
				nameValuePairs.add(new BasicNameValuePair("count", "10"));
				nameValuePairs.add(new BasicNameValuePair("item", storeMapId));
				nameValuePairs.add(new BasicNameValuePair("lat", sLat));
				nameValuePairs.add(new BasicNameValuePair("long", sLon));
		
				
				try {
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs);
					httppost.setEntity(urlEncodedFormEntity);
					try {
						
						// Execute HTTP Post Request
						HttpResponse httpResponse = httpClient.execute(httppost);
						// The status code is only logged. The body is read and returned whatever
						// the code is.
						int iResult = httpResponse.getStatusLine().getStatusCode() ;
						logger.d("iResult::::::::::::::"+iResult);
						
						InputStream inputStream = httpResponse.getEntity().getContent();
						InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
						StringBuilder stringBuilder = new StringBuilder();

						String bufferedStrChunk = null;

						// readLine drops line terminators, so the lines are appended with nothing
						// between them.
						while((bufferedStrChunk = bufferedReader.readLine()) != null){
							stringBuilder.append(bufferedStrChunk);
						}
						
						return stringBuilder.toString();
						
					} catch (ClientProtocolException cpe) {
						logger.d("First Exception caz of HttpResponese :"+cpe);
						cpe.printStackTrace();
					} catch (IOException ioe) {
						logger.d("Second Exception caz of HttpResponse :"+ioe);
						ioe.printStackTrace();
					}
		
				} catch (UnsupportedEncodingException uee) {
					logger.d("An Exception given because of UrlEncodedFormEntity argument :"+uee);
					uee.printStackTrace();
				}
		
				// Reached after any caught exception. A null result makes parsing in onPostExecute
				// fail, which ends in its catch block.
				return null;
			}
	
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
	
				logger.d("Result:::::::::::"+result);
				try{	
					Document docxml = getDomElement(result);
					// getElementsByTagName on the document lists elements in document order.
					// Looking up the root's own name therefore makes item(0) the root element
					// itself.
					String rootNode= docxml.getDocumentElement().getNodeName();
					Element elements=(Element)docxml.getElementsByTagName(rootNode).item(0);
			        // Reads the text of the first storesFound element's first child. If the
			        // element is missing or empty, this throws and the error text is shown.
			        String checkstores=elements.getElementsByTagName("storesFound").item(0).getChildNodes().item(0).getNodeValue();
					logger.d("check Stores::::::::::::::"+checkstores);
					// This is a plain string comparison, so only the exact text "0" counts as no
					// stores. For example, "3" or "00" both take the stores branch.
					if(!(checkstores.equals("0"))){
						maplinearlayout.setVisibility(View.VISIBLE);
					logger.d("In stores");
					mListView.setVisibility(View.VISIBLE);
					actionListener.hideLoadingScreen();
					errorMessage.setVisibility(View.GONE);
	
				    ArrayList<HashMap<String, String>> storeItems = new ArrayList<HashMap<String, String>>();
					NodeList nl = docxml.getElementsByTagName("store");
					// Cleared before refilling so that stores from an earlier reply do not leave
					// markers behind.
					locationBeanList.clear();
					logger.d("NodeList Length:::" + nl.getLength());
					for (int i = 0; i < nl.getLength(); i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nl.item(i);

						logger.d("Node Name:::" + nl.item(i).getNodeName());
						map.put("storeid", getValue(e, "storeid"));
						map.put("name", getValue(e, "name"));
						map.put("storechainmsg", getValue(e, "storechainmsg"));
						map.put("address", getValue(e, "address"));
						map.put("address2", getValue(e, "address2"));
						// For example, city "Springfield" and state "IL" become "Springfield, IL".
						map.put("city_state", getValue(e, "city") + ", "
								+ getValue(e, "state"));
						map.put("zip", getValue(e, "zip"));
						map.put("phone", getValue(e, "phone"));
						// For example, "2.4" becomes "2.4 miles away", whatever distanceUnit says.
						map.put("distance", getValue(e, "distance") + " miles away");
						map.put("distanceUnit", getValue(e, "distanceUnit"));
						map.put("distanceDirection", getValue(e,"distanceDirection"));
						map.put("latitude", getValue(e, "latitude"));
						map.put("longitude", getValue(e, "longitude"));
	
						storeItems.add(map);
						
						 CentersLocationBean centersLocationBean = new CentersLocationBean();
						 
						  // A missing latitude or longitude yields "", and Double.valueOf throws
						  // on it. The loop then stops, no adapter is set and the catch block
						  // shows the error text.
						  centersLocationBean.setLat(Double.valueOf(getValue(e, "latitude")));
						  centersLocationBean.setLng(Double.valueOf(getValue(e, "longitude")));
						  centersLocationBean.setName(getValue(e, "name"));
						  centersLocationBean.setFormatedAddress(getValue(e, "address"));
						  locationBeanList.add(centersLocationBean);
						  // Each call clears the map and redraws markers for the stores added so
						  // far. After the loop the camera sits on the last store and every parsed
						  // store has a marker.
						  mapLocation(getValue(e, "latitude"), getValue(e, "longitude"));
					}
					// Latitude and longitude are bound into each row so that the click listener
					// can read them back from the row's views.
					ListAdapter adapter = new SimpleAdapter(getActivity(),
							storeItems, R.layout.storelist, new String[] { "name",
									"address", "city_state", "distance", "latitude", "longitude" },
									new int[] { R.id.name, R.id.address, R.id.city_state, R.id.distance, R.id.latitude, R.id.longitude });
	
					mListView.setAdapter(adapter);
					
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						
					public void onItemClick(AdapterView<?> parent, View view, int position, long id){
						// Show the clicked store on the map
						String latitude = ((TextView)view.findViewById(R.id.latitude)).getText().toString();
						String longitude = ((TextView)view.findViewById(R.id.longitude)).getText().toString();
						mapLocation(latitude,longitude);
						}
					});
					
					}
					else{
						logger.d("In No stores");
						mListView.setVisibility(View.GONE);
						actionListener.hideLoadingScreen();
						errorMessage.setVisibility(View.VISIBLE);

					}
				}
				catch(Exception e){
					logger.d("Expection In Showing maps::::::::::");
					e.printStackTrace();
					actionListener.hideLoadingScreen();
					errorMessage.setVisibility(View.VISIBLE);
				}
			}
		}
	
		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
		sendPostReqAsyncTask.execute(storeMapId);
	}
	
	/**
	 * Returns null when building the parser or parsing fails. Callers then fail on the first
	 * lookup.
	 */
	public Document getDomElement(String result) {

		Document doc = null;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// Turns off resolution of external general and parameter entities. If the parser
			// rejects either feature, the exception is ignored and parsing proceeds with its
			// defaults.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(result));
			// A null result makes the StringReader constructor throw a NullPointerException. None
			// of the catches below handle it, so it propagates to the caller.
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
			e.getMessage();
		} catch (SAXException e) {
			e.getMessage();
		} catch (IOException e) {
			e.getMessage();
		}
		return doc;
	}
	/**
	 * Searches all descendants of item, not only direct children, and uses the first match. A
	 * missing tag gives "".
	 */
	public String getValue(Element item, String str) {
		logger.d("Node Value in getValue::::"+str);
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}
	public final String getElementValue(Node elem) {
		logger.d("getElementValue:::::::"+elem);
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				// Returns the first text child only. An element whose content is only CDATA or
				// child elements yields "".
				for (child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
	}
	/**
	 * Throws NumberFormatException for an empty or non-numeric coordinate. Both the parsing loop
	 * and the row click rely on the strings holding numbers.
	 */
	public void mapLocation(String latitude,String longitude)
	{
		userlat= Double.valueOf(latitude);
		userlng=Double.valueOf(longitude);
		
		
			SupportMapFragment mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager()
				        .findFragmentById(R.id.map);
			map = mapFragment.getMap();
			map.clear();
			map.setMyLocationEnabled(true);
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			// Moves the camera without animation at zoom 20, centered on the given store.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userlat, userlng), 20));
			map.setOnInfoWindowClickListener(this);
			logger.d("------------------ Do action ");
			// Markers are re-added here because map.clear above removed every marker.
			setCentersOnMap();
	}
	/**
	 * The marker title has the form "name,address". It is URL-encoded and sent as the daddr
	 * destination, with the intent aimed explicitly at the Maps activity.
	 */
	public void onInfoWindowClick(Marker arg0) {
	
		tracker.trackEvent("Store Search", "Tap", URLEncoder.encode(arg0.getTitle()), 0l);
		
	    Intent myIntent = new Intent(
                android.content.Intent.ACTION_VIEW,
	        Uri.parse("http://maps.google.com/maps?daddr="
	             + URLEncoder.encode(arg0.getTitle())));
	    myIntent.setClassName("com.google.android.apps.maps",
	    "com.google.android.maps.MapsActivity");
	    startActivity(myIntent);
	}
	
	public void setCentersOnMap(){
		
		
		if(locationBeanList.size()>0){
			logger.d("Location Bean size::::::"+locationBeanList.size());
			for(int i=0; i<locationBeanList.size(); i++){
				logger.d("Location of i value Data"+i);
				// centerMarker keeps only the last marker added. Earlier ones stay on the map
				// until the next clear.
				centerMarker = map.addMarker(new MarkerOptions()
				.position(new LatLng(locationBeanList.get(i).getLat(), locationBeanList.get(i).getLng()))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.pointer_icon))
			    .title(locationBeanList.get(i).getName()+","+locationBeanList.get(i).getFormatedAddress()));
			}
		}
	}
	/**
	 * Fetches categories through the DAO singleton using the fixed key "LUBES".
	 */
	private ArrayList<CategoryBean> getCategoryList(){
		
		ArrayList<CategoryBean> categoryBeans = CategoryDetailsDAO.getInstance(getActivity()).getLubesCategoryDetails("LUBES");
		return categoryBeans;
	}
	
	/**
	 * Looks up one product's full details through the ProductDetailsDAO singleton.
	 */
	private ProductsBean getProductFullDetails(String productId){
		
		ProductDetailsDAO productDetailsDAO = ProductDetailsDAO.getInstance(getActivity());
		ProductsBean productsBeans = productDetailsDAO.getProductFullDetails(productId);
		return productsBeans;
	}
	  private void buildAlertMessageNoGps() {
		    
	    	// The dialog cannot be dismissed by back or outside taps. Both buttons record the
	    	// user's choice as an analytics event and then close it.
	    	builder = new AlertDialog.Builder(getActivity());
	        builder.setMessage("Your GPS seems to be disabled, Please enable to view stores information.")
	               .setCancelable(false)
	               .setPositiveButton("OK",new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, final int id) {	            	  
	                	   
	               		tracker.trackEvent("Allow User Location", "Tap", "Allow User Location: Yes", 0l);
	                        dialog.cancel();
	                   }
	               });
	        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
	               public void onClick(DialogInterface dialog, int id) {
	            	   
	           		tracker.trackEvent("Allow User Location", "Tap", "Allow User Location: No", 0l);
	                    dialog.dismiss();                
	               }
	           })
	    ;
	       // Stored in the alert field so that onPause can cancel it.
	       alert = builder.create();
	        alert.show();
		}	  
	  
	    private void checkGoogleServices(){
	    	boolean flag;
	        try 
	        {
	            // getApplicationInfo throws NameNotFoundException when no package with this name
	            // is installed, which sets the flag to false.
	            getActivity().getPackageManager().getApplicationInfo("com.google.android.gms", 0);
	            flag=true;
	        } 
	        catch (PackageManager.NameNotFoundException e) 
	        {
	            flag=false;
	        }
	        if(flag)
	        {
	        		logger.d("Google Map Services are installed. Would start map now...");
	        }
	        else
	        {
				// This dialog is held only in a local variable, so onPause does not cancel it.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		 
				actionListener.hideLoadingScreen();
				errorMessage.setVisibility(View.VISIBLE);
				alertDialogBuilder.setTitle("Google Map Services").setMessage("The map requires Google Map Services to be installed. Please do install to view the stores information.").setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{				    						    							    							    					
						dialog.cancel();
						
					}
				});
		 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
		 
				// show it
				alertDialog.show();
	        }
	    }
	    
		private void buildAlertMessageNoInternet() {		
		       FragmentManager fm =getActivity().getSupportFragmentManager();
	           
	           // Shown as a non-cancelable dialog fragment through the activity's fragment
	           // manager, with a null tag.
	           NoInterNetDialogFragment noInterNetDialogFragment= NoInterNetDialogFragment.instance(getActivity());
	           noInterNetDialogFragment.setCancelable(false);
	          noInterNetDialogFragment.show(fm,null);
		
	}
	

}
