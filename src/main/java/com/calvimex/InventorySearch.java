/*
 * Drives an inventory search screen with four dropdowns for make, model, year and price, and opens
 * a results screen with the chosen values. Requests go out through callAPI as JSON objects naming
 * a webservice, and results are read from broadcasts whose action is this class's name;
 * processResult hands each one to the list builder that matches the key it carries. The selection
 * listeners chain requests: picking a make asks for its models and years, and picking a model
 * narrows the years. Shared state is the four selected strings, where empty means no filter, plus
 * the flags open and yearReset, which decide whether a return to a list's first entry reloads or
 * clears.
 */
package com.calvimex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.LogMessage;
import com.widget.Validate;
import com.widget.callAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the touch listener for the model spinner, which warns the user when no make has
 * been chosen yet.
 */
public class InventorySearch extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Only this resultCode makes processResult update a list; any other code leaves every spinner
     * as it is.
     */
    public static final int SUCCESS = 0;
    /**
     * Request code whose returning result makes onActivityResult reload the make and year lists.
     */
    static final int USER_PROFILE_CREATION = 102;
    /**
     * Set by a touch on the make spinner and cleared after the reload, so a return to the first
     * make entry reloads the lists only after a touch, not when an adapter swap moves the spinner
     * to position 0.
     */
    boolean open = false;
    /**
     * While false, a move of the year spinner to position 0 keeps yearSelected, so a year chosen
     * before a reload can be selected again once addItemsOnYear receives the new list.
     */
    boolean yearReset = true;
    DealershipApplication application;
    InventorySearchReceiver searchReceiver;
    IntentFilter intentFilter;
    Context context;
    String userId;
    String[] posId;
    Boolean result;
    Calendar maxDate;
    SharedPreferences myPrefs;
    /**
     * Each list holds a placeholder at index 0 followed by server values, so a spinner position is
     * also the list index and position 0 means no filter.
     */
    List<String> modelList, makeList, yearList, priceList;
    Spinner model, make, year, priceRange;
    Button home, search, clear;
    TextView title;
    RelativeLayout header;
    /**
     * An empty string means no filter; onClick only adds extras for the values that are non-empty.
     */
    String modelSelected, makeSelected, yearSelected, priceSelected;
    ArrayAdapter<String> modelAdapter, makeAdapter, yearAdapter, priceAdapter;
    String[] priceRangeValues;
    Validate validate;

    private ExceptionHandler miCrashHandler;
    int validateServiceDate = 1;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_search);
        // Reports a screen view for this screen to analytics each time the activity is created.
        Tracker easyTracker = EasyTracker.getInstance(InventorySearch.this);
        easyTracker.set("&cd", "Inventory Screen");
        easyTracker.send(MapBuilder.createAppView().build());
        application = (DealershipApplication) getApplicationContext();
        // The handler is then installed as the default for uncaught exceptions, so it covers
        // threads that do not set their own.
        miCrashHandler = new ExceptionHandler(InventorySearch.this);
        /* Initialize Crash Handler */
        Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

        header = (RelativeLayout) findViewById(R.id.mainheader);
        title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.inventory));
        home = (Button) findViewById(R.id.home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(this);

        header.setBackgroundResource(R.drawable.top_bg_inv);
        application.changeTypeface(title);

        context = InventorySearch.this;
        validate = new Validate();

        myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
        // Null when no user id has been stored; onResume reads it again in case it changed while
        // another screen was showing.
        userId = myPrefs.getString("user_id", null);

        open = false;

        make = (Spinner) findViewById(R.id.make);
        model = (Spinner) findViewById(R.id.model);

        year = (Spinner) findViewById(R.id.year);
        priceRange = (Spinner) findViewById(R.id.priceRange);
        search = (Button) findViewById(R.id.searchBtn);
        clear = (Button) findViewById(R.id.clearBtn);

        // On a fresh create the field is still null, so the model spinner starts unclickable; the
        // make listener makes it clickable once a real make is picked.
        if (modelList == null) {
            model.setClickable(false);
        }
        // Must be loaded before initialAPICall, which builds the price list from these values.
        priceRangeValues = getResources().getStringArray(R.array.price_range_values);

        /**
         * Making web service call to DealershipApplication.INV_GET_MAKE
         * and
         * DealershipApplication.INV_GET_YEAR_ALL
         */
        initialAPICall();

        /*
         * For handling click events on dropdown lists
		 */
        search.setOnClickListener(this);
        clear.setOnClickListener(this);

        // Returns false so the spinner still handles the touch and opens its list as usual.
        make.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                open = true;
                return false;
            }
        });
        make.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("POSITION ", position + "");
                // Position 0 is the "select make" placeholder; any other position is a real make
                // from the server.
                if (position != 0) {
                    model.setClickable(true);
                    JSONObject jObjectData = new JSONObject();
                    try {
                        jObjectData.put(
                                "webservice",
                                DealershipApplication.INV_GET_MODEL);
                        makeSelected = makeList.get(position);
                        jObjectData.put(
                                "cMake",
                                makeSelected);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The model and year requests go out separately; processResult routes each
                    // reply by its key, so the two lists fill in whatever order the replies
                    // arrive.
                    new callAPI(context).execute(jObjectData.toString());
                    JSONObject jObjectData1 = new JSONObject();
                    try {
                        jObjectData1.put(
                                "webservice",
                                DealershipApplication.INV_GET_YEAR);
                        jObjectData1.put(
                                "cMake",
                                makeSelected);
                        // The year request uses "%" in place of a model, the same value sent when
                        // the model list is set back to its "all" entry.
                        jObjectData1.put(
                                "sModel", "%");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new callAPI(context).execute(jObjectData1.toString());
                } else {
                    makeList.get(position);
                    // Picking the placeholder clears the make and the model, because models belong
                    // to a make.
                    makeSelected = "";
                    // Reset modelSelected
                    model.setSelection(0);
                    modelSelected = "";
                    // Only after a touch does this reload the full make and year lists; yearReset
                    // is set false so the reload's move of the year spinner to "all" keeps the
                    // chosen year, and addItemsOnYear sets it true again.
                    if (open) {
                        System.out.println("ERERERERER ");
                        initialAPICall();
                        yearReset = false;
                        open = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("Inventry Search:::::Position::", "" + position);
                // A real model narrows the year list to that make and model.
                if (position != 0) {
                    Log.i("Inventry Search:::::", "Inside on ItemSelected::::");
                    modelSelected = modelList.get(position);
                    JSONObject jObjectData = new JSONObject();
                    try {
                        jObjectData.put(
                                "webservice",
                                DealershipApplication.INV_GET_YEAR);
                        jObjectData.put(
                                "cMake",
                                makeSelected);
                        jObjectData.put(
                                "sModel",
                                modelSelected);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new callAPI(context).execute(jObjectData.toString());
                } else {
                    modelSelected = "";

                    if (modelList != null) {
                        String selModel = modelList.get(position);
                        Log.i("Inventry Search:::::", "Selected Model ITEM::::" + selModel);
                    }

                    // Going back to "all" models widens the year list to the whole make again, but
                    // only when a make is chosen; without one, nothing is requested.
                    if (!TextUtils.isEmpty(makeSelected)) {
                        Log.i("Inventry Search:::::", "Inside on ItemSelected::::" + position);
                        JSONObject jObjectData = new JSONObject();
                        try {
                            jObjectData.put(
                                    "webservice",
                                    DealershipApplication.INV_GET_YEAR);
                            jObjectData.put(
                                    "cMake",
                                    makeSelected);
                            jObjectData.put(
                                    "sModel",
                                    "%");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new callAPI(context).execute(jObjectData.toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        model.setTag("MODEL");
        model.setOnTouchListener(this);

        /*
         * For Year Spinner
         */
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {

                Log.i("YEAR POSITION ", position + "");
                // Stores the chosen year; position 0 clears it unless a reload has set yearReset
                // false.
                if (position != 0) {
                    yearSelected = yearList.get(position);
                    year.setSelection(position);
                } else {
                    if (yearReset) {
                        yearSelected = "";
                    }
                    year.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*
         * For Price Range Spinner
         */
        priceRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is "all", so it maps to an empty priceSelected and sends no price
                // filter.
                if (position != 0) {
                    priceSelected = priceList.get(position);
                } else {
                    priceSelected = "";
                    priceRange.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        searchReceiver = new InventorySearchReceiver();
        // The action is the fully qualified class name, so only broadcasts sent with that action
        // reach processResult; onDestroy unregisters the receiver.
        intentFilter = new IntentFilter(getClass().getName());
        registerReceiver(searchReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        // Reads the stored user id again each time the screen comes back to the front.
        myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
        userId = myPrefs.getString("user_id", null);
        super.onResume();
    }

    /**
     * Processing the API results on the screen
     *
     * @param intent contains the result
     *               API called
     *               DealershipApplication.INV_GET_MAKE
     *               DealershipApplication.INV_GET_MODEL
     *               DealershipApplication.INV_GET_YEAR
     *               DealershipApplication.INV_GET_YEAR_ALL
     */
    public void processResult(Intent intent) {
        // Reads the JSON reply from the broadcast; resultCode arrives as a string and is parsed to
        // an int before the switch.
        String result = intent.getStringExtra(DealershipApplication.API_RESULT);
        JSONObject jb = null;
        int responseCode = -1;
        try {
            jb = new JSONObject(result);
            responseCode = Integer
                    .parseInt(jb.getString("resultCode"));
            switch (responseCode) {
                case SUCCESS:
                    // The keys are checked in this order and the first one found wins, so each
                    // reply updates exactly one list.
                    if (jb.has("cmake")) {
                        addItemsOnMake(jb
                                .getString("cmake"));
                    } else if (jb.has("smodel")) {
                        addItemsOnModel(jb
                                .getString("smodel"));
                    } else if (jb.has("years")) {
                        addItemsOnYear(jb
                                .getString("years"));
                    } else if (jb.has("lists")) {
                        addItemsOnPrice(jb
                                .getString("lists"));
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Inventry Search::::", "Inside on Activity Result::::" + resultCode + "::req:::" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == USER_PROFILE_CREATION) {
            initialAPICall();
        } else if (requestCode == 111 && DealershipApplication.getHomeStatus("search")) {
            DealershipApplication.setHomeStatus("search", false);
            Log.i("Inventry Search::::", "Inside on Activity Result::going to HOmE::");
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            Log.i("Inventry Search::::", "Inside on Activity Result::going to HOmE::");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Asks for all makes and all years, then puts placeholder-only lists into the make, model and
     * year spinners right away, so earlier entries do not stay visible until the replies come
     * back.
     */
    private void initialAPICall() {
        /*
         * API CALLS
		 */
        JSONObject jObjectData = new JSONObject();
        JSONObject jObjectData1 = new JSONObject();
        try {
            jObjectData.put(
                    "webservice",
                    DealershipApplication.INV_GET_MAKE);
            jObjectData1.put(
                    "webservice",
                    DealershipApplication.INV_GET_YEAR_ALL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Two requests: the reply carrying "cmake" fills the make list and the one carrying
        // "years" fills the year list.
        new callAPI(context).execute(jObjectData.toString());
        new callAPI(context).execute(jObjectData1.toString());
        /*
         * Adding Select Make item in List and Spinners
		 */
        makeList = new ArrayList<String>();
        makeList.add(getResources().getString(
                R.string.select_make_to_search));
        makeAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, makeList);
        makeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        make.setAdapter(makeAdapter);

        modelList = new ArrayList<String>();
        modelList.add(getResources().getString(R.string.all));
        modelAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, modelList);
        modelAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        model.setAdapter(modelAdapter);
         /*
		 * Adding all item in List and Spinners
		 */
        yearList = new ArrayList<String>();
        yearList.add(getResources().getString(R.string.all));
        yearAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, yearList);
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        // Keeps a chosen price across the reload: if priceSelected equals priceRangeValues[1], the
        // loop sets pricePos to 2, because the list has "all" at index 0.
        int pricePos = 0;
        priceList = new ArrayList<String>();
        priceList.add(getResources().getString(R.string.all));
        for (int i = 0; i < priceRangeValues.length; i++) {
            if (!TextUtils.isEmpty(priceSelected) && priceSelected.equalsIgnoreCase(priceRangeValues[i]))
                pricePos = i + 1;
            priceList.add(priceRangeValues[i]);
        }
        priceAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, priceList);
        priceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        priceRange.setAdapter(priceAdapter);
        // A price that is no longer in the range values is cleared, so the spinner and
        // priceSelected agree.
        if (pricePos == 0)
            priceSelected = "";
        priceRange.setSelection(pricePos);
    }

    /**
     * Clears every filter and puts each spinner back on its first entry; the click handler calls
     * initialAPICall after it to reload the lists.
     */
    private void emptySelection() {
        makeSelected = "";
        modelSelected = "";
        yearSelected = "";
        priceSelected = "";
        make.setSelection(0);
        make.setEnabled(true);
        model.setSelection(0);
        year.setSelection(0);
        priceRange.setSelection(0);
    }

    /**
     * Rebuilds the make list from a JSON array of objects holding "c_make", clearing make and
     * model first because the old selection may not be in the new list.
     */
    public void addItemsOnMake(String data) {
        makeList = new ArrayList<String>();
        makeList.add(getResources().getString(R.string.select_make_to_search));
        makeSelected = "";
        modelSelected = "";
        model.setSelection(0);
        try {
            JSONArray ja = new JSONArray(data);
            JSONObject jb = null;
            for (int i = 0; i < ja.length(); i++) {
                jb = new JSONObject(ja.getString(i));
                makeList.add(jb.getString("c_make"));
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop, and the spinner still shows the entries parsed
            // before it.
            e.printStackTrace();
        }
        makeAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, makeList);
        makeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        make.setAdapter(makeAdapter);
    }

    /**
     * Rebuilds the model list from objects holding "s_model" under the "all" placeholder; the
     * previous model is dropped and not matched again.
     */
    public void addItemsOnModel(String data) {
        modelList = new ArrayList<String>();
        modelList.add(getResources().getString(R.string.all));
        modelSelected = "";
        try {
            JSONArray ja = new JSONArray(data);
            JSONObject jb = null;
            for (int i = 0; i < ja.length(); i++) {
                jb = new JSONObject(ja.getString(i));
                modelList.add(jb.getString("s_model"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modelAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, modelList);
        modelAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        model.setAdapter(modelAdapter);
    }

    /**
     * Rebuilds the year list from objects holding "year" and selects yearSelected again if the new
     * list contains it.
     */
    public void addItemsOnYear(String data) {
        yearList = new ArrayList<String>();
        yearList.add(getResources().getString(R.string.all));
        year.setEnabled(true);
        LogMessage.v("Inventory Search", "yearSelected: " + yearSelected + " ::: " + data.toString());
        int pos = 0;
        try {
            JSONArray ja = new JSONArray(data);
            JSONObject jb = null;
            for (int i = 0; i < ja.length(); i++) {
                jb = new JSONObject(ja.getString(i));
                yearList.add(jb.getString("year"));
                if (!TextUtils.isEmpty(yearSelected)) {
                    LogMessage.v("Inventory Search", i + ". yearSelected: " + yearSelected + " ::: " + jb.getString("year"));
                    if (yearSelected.equalsIgnoreCase(jb.getString("year"))) {
                        LogMessage.d("Inventory Search", i + " setSelection");
                        // For example, with yearSelected "2012" and a reply of 2010, 2011, 2012,
                        // the match is at i = 2, so pos becomes 3 once the "all" entry is counted.
                        pos = i + 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        yearAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, yearList);
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        // A kept year missing from the new list is cleared, and the spinner falls back to "all".
        if (pos == 0)
            yearSelected = "";
        year.setSelection(pos);
        // The reloaded list has taken the kept year back, so "all" clears the year again.
        yearReset = true;
    }

    /**
     * Gives the year spinner a new adapter over the current yearList without changing the list or
     * yearSelected.
     */
    public void ResetYear() {
        yearAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, yearList);
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
    }

    /**
     * Rebuilds the price list from objects holding "list"; unlike initialAPICall, it always clears
     * priceSelected and does not select a previous price again.
     */
    public void addItemsOnPrice(String data) {
        priceList = new ArrayList<String>();
        priceList.add(getResources().getString(R.string.all));
        priceSelected = "";
        try {
            JSONArray ja = new JSONArray(data);
            JSONObject jb = null;
            for (int i = 0; i < ja.length(); i++) {
                jb = new JSONObject(ja.getString(i));
                priceList.add(jb.getString("list"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        priceAdapter = new ArrayAdapter<String>(InventorySearch.this,
                android.R.layout.simple_spinner_item, priceList);
        priceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        priceRange.setAdapter(priceAdapter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so no result is delivered to a destroyed
        // screen.
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    /**
     * Called for clicking on any button
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                onBackPressed();
                break;

            case R.id.searchBtn:
                Intent inventory = new Intent(getBaseContext(),
                        InventoryListTab.class);
                // A make is needed for a search; the placeholder text is checked too, so a
                // placeholder that ends up stored as the make still counts as no choice.
                if (!TextUtils.isEmpty(makeSelected) && !makeSelected.equalsIgnoreCase(getResources().getString(R.string.select_make_to_search))) {
                    Log.i("Inventory Search:::::", "Make Selected::::" + makeSelected);
                    Log.i("Inventory Search:::::", "Model Selected::::" + modelSelected);
                    Log.i("Inventory Search:::::", "Year Selected::::" + yearSelected);
                    Log.i("Inventory Search:::::", "price Selected::::" + priceSelected);

                    if (!TextUtils.isEmpty(makeSelected))
                        inventory
                                .putExtra("make", makeSelected);
                    if (!TextUtils.isEmpty(modelSelected))
                        inventory
                                .putExtra("model", modelSelected);
                    if (!TextUtils.isEmpty(yearSelected))
                        inventory
                                .putExtra("year", yearSelected);
                    if (!TextUtils.isEmpty(priceSelected))
                        inventory
                                .putExtra("price", priceSelected);

                    // Uses request code 111, which onActivityResult checks to decide whether to
                    // close this screen as well.
                    startActivityForResult(inventory, 111);
                } else {
                    // Without a make the search does not start, and the placeholder text is shown
                    // as the message.
                    new DoToast(
                            this,
                            getResources().getString(R.string.select_make_to_search),
                            2000);
                }
                break;

            case R.id.clearBtn:
                // Selections are cleared before the reload, so initialAPICall finds no price to
                // keep and the price spinner returns to "all".
                emptySelection();

                initialAPICall();

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tag check keeps this warning to the model spinner; it returns false so the touch is
        // still handled, and with no make the list only holds "all".
        if (v.getId() == R.id.model && v.getTag().equals("MODEL") && TextUtils.isEmpty(makeSelected)) {
            new DoToast(
                    context,
                    getResources().getString(R.string.select_make_to_search),
                    3000);
        }
        return false;
    }

    /**
     * Inner class so it can call processResult on the screen that registered it.
     */
    public class InventorySearchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context myContext, Intent intent) {
            processResult(intent);
        }
    }
}
