/*
 * Loads the prepaid box's current and available packs, shows them as four tickable lists, and
 * sends the ticked set back to the server. onCreate reads the box from the intent and posts the
 * "/stbServiceModify" request. onResponse sorts the returned packs by category into four lists and
 * ticks those whose id is among the active services. The adapters and the search box read and
 * toggle the isSelected flags on those shared objects. The apply button builds a JSON array from
 * the same flags and posts it to "/stbServiceUpdate".
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.data.ServiceModifyPackData;
import com.tellevex.yoursnet.model.data.ServiceModifyPackService;
import com.tellevex.yoursnet.model.response.ServiceModifyModel;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own API callback: both requests route back to onResponse, which tells them apart
 * only by the request tag string.
 */
public class ModifyActivityNew extends Activity implements CommonApiCallHandlers {

    /**
     * Box being modified, read from the intent before any request is built; its box id goes into
     * both the load and update requests.
     */
    PrepaidBox prepaidBox;

    private AppPreferenceManager appPreferenceManager;
    TextView tv_alacarta,tv_rcf,tv_packages,tv_mso,tv_pleaseWait,tv_noDataFound,tv_total;
    TextView tv_title;
    Button btn_apply,btn_submit;
    RecyclerView rv_packages,rv_ncf,rv_mso,rv_alacarta;
    /**
     * These four lists hold the packs for category "1", "2", "3" and "4" respectively, filled once
     * per load in setUpList. The pack objects in them are the ones whose isSelected flags the UI
     * toggles and getPackDataReParam reads.
     */
    ArrayList<ServiceModifyPackData> packsNCF_FTA_Array = new ArrayList<>();
    ArrayList<ServiceModifyPackData> packsMSOaArray = new ArrayList<>();
    ArrayList<ServiceModifyPackData> packsBouquetArray = new ArrayList<>();
    ArrayList<ServiceModifyPackData> packsAlacartaArray = new ArrayList<>();
    /**
     * Search results for the a-la-carte list. They hold the same object references as
     * packsAlacartaArray, and the list is rebuilt from scratch on every non-empty keystroke.
     */
    ArrayList<ServiceModifyPackData> packsAlacartaFilterArray = new ArrayList<>();

    /**
     * Services already active on the box, taken from the load response. setUpList uses them to
     * pre-tick packs, and getPackDataReParam uses them to choose each pack's value.
     */
    ArrayList<ServiceModifyPackService> serviceArray_;
    /**
     * Adapter type keys, compared case-insensitively. Note that NCF drives the broadcaster bouquet
     * list (category "3") in rv_ncf, not the NCF-FTA list, which uses PACKS.
     */
    final String PACKS = "PACKS";
    final String NCF = "ncf";
    final String ALACARTA = "alacarta";
    final String MSO = "mso";
    LinearLayout ll_inflator,ll_contents;
    EditText edt_search;
    /**
     * While true, the a-la-carte adapter counts and binds from packsAlacartaFilterArray instead of
     * packsAlacartaArray.
     */
    boolean isSearch = false;
    boolean isBackClickEdited = false;
    double totalPackCount =0;
    ScrollView scrollView;
    /**
     * Ensures the page scrolls down to the a-la-carte list only on the first non-empty search; it
     * is reset when the search text is cleared.
     */
    boolean isScrolledDownOnce = false;
    Activity activity;

    ImageView iv_back;
    /**
     * Only the a-la-carte adapter is kept here; the search listener calls notifyDataSetChanged on
     * it after each filter change.
     */
    ModifyAdapter mAdapter;
    /**
     * The box is stored under "RECHARGEDATA", the key getIntentData reads, and the caller's origin
     * string is stored under "from".
     */
    public static Intent createInstance(Activity activity, Context context, PrepaidBox boxData,String from) {
        Intent i = new Intent( context, ModifyActivityNew.class );
        i.putExtra( "RECHARGEDATA",boxData);
        i.putExtra( "from",from);
        return i;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // Order matters: init creates appPreferenceManager and getIntentData sets prepaidBox, and
        // createRequestParams needs both before the load request is built.
        init();
        getIntentData();
        getModifyActionApiData();
        onclicks();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyActivityNew.this.finish();
            }
        });
        // activity is assigned only here, after the request has started. getRecylerContent and the
        // adapter read it, and on the load path they run from the runnable posted in setUpList.
        activity = this;
    }


    private void getModifyActionApiData() {

        // The "SERVICE_MODIFY" tag is what onResponse matches to treat the reply as the pack
        // listing.
        new CommonApiCall(this, this, createRequestParams(),"/stbServiceModify", "SERVICE_MODIFY", true,false);
    }
    /**
     * User identity comes from the stored login response, the box id from the intent, and msoId is
     * fixed at "1".
     */
    private HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put( "aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put( "networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put( "userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put( "boxId", prepaidBox.getBoxId());
        params.put( "msoId", "1");
        return params;
    }
    private void init(){

        tv_noDataFound= findViewById(R.id.tv_noDataFound);
        tv_title= findViewById(R.id.tv_title);
        iv_back= findViewById(R.id.iv_back);
        edt_search = findViewById(R.id.edt_search);
        appPreferenceManager = new AppPreferenceManager(this);
        tv_pleaseWait= findViewById(R.id.tv_pleaseWait);
        tv_title.setText(getResources().getString(R.string.modify_package));
        btn_apply = findViewById(R.id.btn_apply);
        ll_contents= findViewById(R.id.ll_contents);
        tv_total= findViewById(R.id.tv_total);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStb();
            }
        });
        scrollView= findViewById(R.id.scrollView);
        // Watches the search box. Clearing it restores the full a-la-carte list; any other text
        // refilters that list on each keystroke.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change that removes more characters than it inserts marks the edit as a
                // deletion.
                if(before>count){
                    isBackClickEdited = true;
                }
                if(s.length()==0){
                    isSearch = false;
                    if(!isSearch && mAdapter != null){
                        isScrolledDownOnce = false;
                        // The layout manager is set again before the refresh so the full list is
                        // laid out fresh; isScrolledDownOnce is reset so the next search scrolls
                        // down again.
                        rv_alacarta = getRecylerContent(rv_alacarta);
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    isSearch = true;
                    // A new list is used on each keystroke, so results never pile up across edits.
                    // The adapter reads the field at bind time, so it sees the new list.
                    packsAlacartaFilterArray = new ArrayList<>();
                    populateFilterList(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void populateFilterList(final CharSequence charSequence) {
        searchFilter(""+charSequence);
    }
    /**
     * Matches on a case-insensitive substring of the trimmed package name. The search text is
     * lowercased but not trimmed, so "hd" matches "Star HD " while " hd" does not. An empty result
     * shows an empty a-la-carte list.
     */
    private void searchFilter(String text) {
        for (ServiceModifyPackData moduleItem : packsAlacartaArray) {
            if (moduleItem.getPackage().trim().toLowerCase()
                    .contains(text.toLowerCase())) {
                packsAlacartaFilterArray.add(moduleItem);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if(!isScrolledDownOnce){
            isScrolledDownOnce = true;
            // Scrolls to the ScrollView's bottom edge coordinate so the a-la-carte list, the last
            // section laid out, comes into view.
            scrollView.scrollTo(0, scrollView.getBottom());
        }

    }

    private void getIntentData(){
        prepaidBox = getIntent().getParcelableExtra("RECHARGEDATA");
    }
    /**
     * Any tag other than "SERVICE_MODIFY" is treated as the update reply and shown as a dialog
     * built from its "msg" and "key" fields.
     */
    @Override
    public void onResponse(JSONObject responseObject, String requestTag) {

        if(requestTag.equalsIgnoreCase("SERVICE_MODIFY")){
            ServiceModifyModel serviceModifyModel = new Gson().fromJson(responseObject.toString(),ServiceModifyModel.class);
            serviceArray_ = new ArrayList<>();
            // The fresh list allocated just above is replaced at once by the parsed services list,
            // which must be an ArrayList at runtime for this cast to succeed.
            serviceArray_ = (ArrayList<ServiceModifyPackService>) serviceModifyModel.getServices();
            if(serviceModifyModel.getPacks().size()>0){
                setUpList(serviceModifyModel,serviceArray_);
            }else {
                // With no packs at all, the lists are never built, so btn_apply and ll_contents
                // keep their layout visibility.
                tv_noDataFound.setVisibility(View.VISIBLE);
            }
        }else {

            try {
                if (responseObject.getString("msg") != null) {
                    // A "key" of "0" passes false to displayDialog and any other key passes true.
                    // A missing "msg" or "key" throws JSONException, which is only printed.
                    if (responseObject.getString("key").equalsIgnoreCase("0")) {

                        new Utils().displayDialog(this, responseObject.getString("msg"), false);
                    } else {
                        new Utils().displayDialog(this, responseObject.getString("msg"), true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The work is posted to a Handler on the calling thread's looper, so it runs after the current
     * callback returns. Any exception leaves the content hidden and turns the wait text into a
     * retry message.
     */
    private void setUpList(final com.tellevex.yoursnet.model.response.ServiceModifyModel serviceModifyModel, final ArrayList<ServiceModifyPackService> serviceArray) {

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                try{
                    // Each category branch marks a pack selected when any active service has the
                    // same pack id, ignoring case. On a mismatch it sets false and keeps looking,
                    // so a later match still wins. With no services at all, the flag is left as
                    // parsed. Packs whose category is not "1" to "4" are dropped.
                    for (ServiceModifyPackData serviceModifyPackData: serviceModifyModel.getPacks()) {
                        if(serviceModifyPackData.getPackCategory().equalsIgnoreCase("1")){
                            for(ServiceModifyPackService service : serviceArray){
                                if(service.getPackId().equalsIgnoreCase(serviceModifyPackData.getPackId())){
                                    serviceModifyPackData.setIsSelected(true);
                                    break;
                                }else {
                                    serviceModifyPackData.setIsSelected(false);
                                }
                            }
                            packsNCF_FTA_Array.add(serviceModifyPackData);
                        } else  if(serviceModifyPackData.getPackCategory().equalsIgnoreCase("2")){
                            for(ServiceModifyPackService service : serviceArray){
                                if(service.getPackId().equalsIgnoreCase(serviceModifyPackData.getPackId())){
                                    serviceModifyPackData.setIsSelected(true);
                                    break;
                                }else {
                                    serviceModifyPackData.setIsSelected(false);
                                }
                            }
                            packsMSOaArray.add(serviceModifyPackData);
                        } else  if(serviceModifyPackData.getPackCategory().equalsIgnoreCase("3")){
                            for(ServiceModifyPackService service : serviceArray){
                                if(service.getPackId().equalsIgnoreCase(serviceModifyPackData.getPackId())){
                                    serviceModifyPackData.setIsSelected(true);
                                    break;
                                }else {
                                    serviceModifyPackData.setIsSelected(false);
                                }
                            }
                            packsBouquetArray.add(serviceModifyPackData);
                        } else  if(serviceModifyPackData.getPackCategory().equalsIgnoreCase("4")){
                            for(ServiceModifyPackService service : serviceArray){
                                if(service.getPackId().equalsIgnoreCase(serviceModifyPackData.getPackId())){
                                    serviceModifyPackData.setIsSelected(true);
                                    break;
                                }else {
                                    serviceModifyPackData.setIsSelected(false);
                                }
                            }
                            packsAlacartaArray.add(serviceModifyPackData);
                        }
                    }
                    // The lists are appended to on each run, never cleared, so a second load
                    // response would add duplicate rows.
                    setUpInflator(PACKS,packsNCF_FTA_Array);
                    setUpInflator(MSO,packsMSOaArray);
                    setUpInflator(NCF,packsBouquetArray);
                    setUpInflator(ALACARTA,packsAlacartaArray);
                    tv_pleaseWait.setVisibility(View.GONE);
                    btn_apply.setVisibility(View.VISIBLE);
                    ll_contents.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    tv_pleaseWait.setText("Please try later...");
                    e.printStackTrace();
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * The views are looked up on every call. Only the a-la-carte adapter is stored in the mAdapter
     * field; the other three adapters are locals kept alive only by their RecyclerViews.
     */
    private void setUpInflator(String packs, ArrayList<ServiceModifyPackData> packsArray) {

        tv_alacarta = findViewById(R.id.tv_alacarta);
        rv_alacarta = findViewById(R.id.rv_alacarta);
        tv_rcf = findViewById(R.id.tv_rcf);
        rv_ncf = findViewById(R.id.rv_ncf);
        tv_packages = findViewById(R.id.tv_packages);
        tv_mso = findViewById(R.id.tv_mso);
        rv_mso = findViewById(R.id.rv_mso);
        rv_packages = findViewById(R.id.rv_packages);
        // Only one of these branches applies per call, because each type key matches exactly one
        // constant.
        if(packs.equalsIgnoreCase(PACKS)){
            tv_packages.setText("NCF - FTA");
            rv_packages = getRecylerContent(rv_packages);
            ModifyAdapter mAdapter = new ModifyAdapter(packs);
            rv_packages.setAdapter(mAdapter);

        }
        if(packs.equalsIgnoreCase(MSO)){
            tv_mso.setText("MSO Bouquet");
            rv_mso = getRecylerContent(rv_mso);
            ModifyAdapter mAdapter = new ModifyAdapter(packs);
            rv_mso.setAdapter(mAdapter);
        }else if(packs.equalsIgnoreCase(NCF)){
            tv_rcf.setText("Broadcaster Bouquet");
            rv_ncf = getRecylerContent(rv_ncf);
            ModifyAdapter mAdapter = new ModifyAdapter(packs);
            rv_ncf.setAdapter(mAdapter);
        }
        else if(packs.equalsIgnoreCase(ALACARTA)){
            tv_alacarta.setText("A-la-cart");
            rv_alacarta = getRecylerContent(rv_alacarta);
            mAdapter = new ModifyAdapter(packs);
            rv_alacarta.setAdapter(mAdapter);

        }

    }

    @Override
    public void onError() {

    }

    @Override
    public void onNoInternetAccess() {

    }

    private void onclicks() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * One adapter class serves all four lists. The type key chooses the backing list, and
     * getItemCount and onBindViewHolder must choose the same list so positions stay in range.
     */
    class ModifyAdapter extends RecyclerView.Adapter<ModifyAdapter.SimpleViewHolder>{

        String type;

        public ModifyAdapter(String type){
            this.type = type;

        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            view = LayoutInflater.from(activity).inflate(R.layout.item_alacarta, viewGroup, false);
            return new SimpleViewHolder(view);
        }

        class SimpleViewHolder  extends  RecyclerView.ViewHolder{
            public TextView tv_itemName,tv_price;
            RelativeLayout rl_item;
            CheckBox cb_pack;
            public SimpleViewHolder(View itemView) {
                super(itemView);
                tv_itemName = itemView.findViewById(R.id.tv_item);
                cb_pack = itemView.findViewById(R.id.cb_item);
                tv_price = itemView.findViewById(R.id.tv_price);
                rl_item = itemView.findViewById(R.id.rl_item);
            }
        }


        @Override
        public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

            // The checkbox is always set from the model flag, because recycled holders keep the
            // state from their previous row.
            if(type.equalsIgnoreCase(PACKS)){
                holder.tv_itemName.setText(packsNCF_FTA_Array.get(position).getPackage());
                holder.tv_price.setText(new Utils().getcurrencySymbol(activity)+packsNCF_FTA_Array.get(position).getShowPrice());
                if(packsNCF_FTA_Array.get(position).getIsSelected()){
                    holder.cb_pack.setChecked(true);
                }else {
                    holder.cb_pack.setChecked(false);
                }
            }
            if(type.equalsIgnoreCase(MSO)){
                holder.tv_itemName.setText(packsMSOaArray.get(position).getPackage());
                holder.tv_price.setText(new Utils().getcurrencySymbol(activity)+packsMSOaArray.get(position).getShowPrice());
                if(packsMSOaArray.get(position).getIsSelected()){
                    holder.cb_pack.setChecked(true);
                }else {
                    holder.cb_pack.setChecked(false);
                }
            }
            else if(type.equalsIgnoreCase(NCF)){
                holder.tv_itemName.setText(packsBouquetArray.get(position).getPackage());
                holder.tv_price.setText(new Utils().getcurrencySymbol(activity)+packsBouquetArray.get(position).getShowPrice());
                if(packsBouquetArray.get(position).getIsSelected()){
                    holder.cb_pack.setChecked(true);
                }else {
                    holder.cb_pack.setChecked(false);
                }
            }
            else if(type.equalsIgnoreCase(ALACARTA)){
                if(isSearch){
                    holder.tv_itemName.setText(packsAlacartaFilterArray.get(position).getPackage());
                    holder.tv_price.setText(new Utils().getcurrencySymbol(activity)+packsAlacartaFilterArray.get(position).getShowPrice());
                    if(packsAlacartaFilterArray.get(position).getIsSelected()){
                        holder.cb_pack.setChecked(true);
                    }else {
                        holder.cb_pack.setChecked(false);
                    }
                }else {
                    holder.tv_itemName.setText(packsAlacartaArray.get(position).getPackage());
                    holder.tv_price.setText(new Utils().getcurrencySymbol(activity)+packsAlacartaArray.get(position).getShowPrice());
                    if(packsAlacartaArray.get(position).getIsSelected()){
                        holder.cb_pack.setChecked(true);
                    }else {
                        holder.cb_pack.setChecked(false);
                    }
                }
            }
            // The click captures the position at bind time. It flips the model flag and the
            // checkbox together, so a later rebind shows the same state.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(type.equalsIgnoreCase(PACKS)) {
                            if (packsNCF_FTA_Array.get(position).getIsSelected()) {
                                packsNCF_FTA_Array.get(position).setIsSelected(false);
                                holder.cb_pack.setChecked(false);
                            } else {
                                packsNCF_FTA_Array.get(position).setIsSelected(true);
                                holder.cb_pack.setChecked(true);
                            }
                    }
                    if(type.equalsIgnoreCase(MSO)) {
                            if (packsMSOaArray.get(position).getIsSelected()) {
                                packsMSOaArray.get(position).setIsSelected(false);
                                holder.cb_pack.setChecked(false);
                            } else {
                                packsMSOaArray.get(position).setIsSelected(true);
                                holder.cb_pack.setChecked(true);
                            }
                    }
                    else if(type.equalsIgnoreCase(NCF)) {
                        if (packsBouquetArray.get(position).getIsSelected()) {
                            packsBouquetArray.get(position).setIsSelected(false);
                            holder.cb_pack.setChecked(false);
                        } else {
                            packsBouquetArray.get(position).setIsSelected(true);
                            holder.cb_pack.setChecked(true);
                        }
                    }
                    else if(type.equalsIgnoreCase(ALACARTA)){
                            if(isSearch){
                                if(packsAlacartaFilterArray.get(position).getIsSelected()){
                                    packsAlacartaFilterArray.get(position).setIsSelected(false);
                                    holder.cb_pack.setChecked(false);
                                }else {
                                    packsAlacartaFilterArray.get(position).setIsSelected(true);
                                    holder.cb_pack.setChecked(true);
                                }
                                // A filtered item is the same object as its entry in the full
                                // list. Copying its flag onto the first full-list entry with a
                                // matching id also keeps any duplicate-id case in step for
                                // getPackDataReParam.
                                changeParentObjectStatus(packsAlacartaFilterArray.get(position));
                            }else {
                                if (packsAlacartaArray.get(position).getIsSelected()) {
                                    packsAlacartaArray.get(position).setIsSelected(false);
                                    holder.cb_pack.setChecked(false);
                                } else {
                                    packsAlacartaArray.get(position).setIsSelected(true);
                                    holder.cb_pack.setChecked(true);
                                }
                            }
                    }
                }
            });

        }

        /**
         * Ids equal positions, so an item's id changes when the a-la-carte list switches between
         * the full and filtered views.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }


        /**
         * For a-la-carte, the count follows isSearch; an unknown type yields 0 rows.
         */
        @Override
        public int getItemCount() {
            if(type.equalsIgnoreCase(PACKS)){
                return packsNCF_FTA_Array.size();
            }
            if(type.equalsIgnoreCase(MSO)){
                return packsMSOaArray.size();
            }
            if(type.equalsIgnoreCase(NCF)){
                return packsBouquetArray.size();
            }
            if(type.equalsIgnoreCase(ALACARTA)){
                if(isSearch){
                    return packsAlacartaFilterArray.size();
                }else {
                    return packsAlacartaArray.size();
                }
            }
            else {
                return 0;
            }
        }

    }
    /**
     * Installs a new vertical LinearLayoutManager on each call, along with the default animator,
     * nested scrolling and a fixed size. It returns the same RecyclerView so callers can reassign
     * their field.
     */
    private RecyclerView getRecylerContent(RecyclerView rv){
        // vertical linear layout
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(activity);
        rv.setLayoutManager(verticalLayoutmanager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setNestedScrollingEnabled(true);
        rv.setHasFixedSize(true);
        return rv;
    }

    /**
     * Linear scan that stops at the first pack id match, ignoring case. If no id matches, nothing
     * changes.
     */
    private void changeParentObjectStatus(ServiceModifyPackData data){
        for (int i=0;i<packsAlacartaArray.size();i++) {
            if (packsAlacartaArray.get(i).getPackId().equalsIgnoreCase(data.getPackId())) {
                packsAlacartaArray.get(i).setIsSelected(data.getIsSelected());
                break;
            }
        }
    }

    /**
     * totalPackCount is a double, so a count of 0 displays as "Total : 0.0".
     */
    public void updateTotalCount() {
        tv_total.setText("Total : "+totalPackCount);
        tv_total.setVisibility(View.VISIBLE);
    }
    private void updateStb() {
        // The "SERVICE_MODIFY_UPDATE" tag does not equal "SERVICE_MODIFY", so its reply takes the
        // dialog branch in onResponse.
        new CommonApiCall(this, this, createUPDATERequestParams(),"/stbServiceUpdate", "SERVICE_MODIFY_UPDATE", true,false);
    }

    /**
     * Sends the same identity and box fields as the load request, plus "packs", the array text,
     * for example [{"17":"17"},{"23":"0-4"}]. If building it throws, "packs" is sent as an empty
     * string.
     */
    private HashMap<String, String> createUPDATERequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put( "aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put( "networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put( "userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put( "msoId", "1");
        params.put( "boxId", prepaidBox.getBoxId());

        try {
            params.put( "packs", getPackDataReParam().toString());
        } catch (Exception e) {
            e.printStackTrace();
            params.put( "packs", "");
        }
        return params;
    }

    // Selected packs that are already active map to the matching service pack id; new ones are sent as "0-<category>".
    private JSONArray getPackDataReParam() {

        // Scans a-la-carte, broadcaster bouquet, MSO, then NCF-FTA, and only ticked packs are
        // sent. For example, a ticked category "4" pack with id "23" and no matching service gives
        // {"23":"0-4"}. An exception mid-scan returns the entries gathered so far.
        JSONArray jArray = new JSONArray();

        try {
            for (int i=0;i<packsAlacartaArray.size();i++) {
                if (packsAlacartaArray.get(i).getIsSelected()) {
                    boolean isFound = false;
                    for (int k = 0; k < serviceArray_.size(); k++) {
                        if (packsAlacartaArray.get(i).getPackId().equalsIgnoreCase(serviceArray_.get(k).getPackId())) {
                            // The value is the service's pack id, which equals the key apart from
                            // letter case, since that is how the match was made.
                            jArray.put(new JSONObject().put(packsAlacartaArray.get(i).getPackId(), serviceArray_.get(k).getPackId()));
                            isFound = true;
                            break;
                        }
                    }
                    if(!isFound){
                        jArray.put(new JSONObject().put(packsAlacartaArray.get(i).getPackId(), "0-"+packsAlacartaArray.get(i).getPackCategory()));
                    }
                }
            }

            for (int i=0;i<packsBouquetArray.size();i++) {
                if (packsBouquetArray.get(i).getIsSelected()) {
                    boolean isFound = false;
                    for (int k = 0; k < serviceArray_.size(); k++) {
                        if (packsBouquetArray.get(i).getPackId().equalsIgnoreCase(serviceArray_.get(k).getPackId())) {
                            jArray.put(new JSONObject().put(packsBouquetArray.get(i).getPackId(), serviceArray_.get(k).getPackId()));
                            isFound = true;
                            break;
                        }
                    }
                    if(!isFound){
                        jArray.put(new JSONObject().put(packsBouquetArray.get(i).getPackId(), "0-"+packsBouquetArray.get(i).getPackCategory()));
                    }
                }
            }
            for (int i=0;i<packsMSOaArray.size();i++) {
                if (packsMSOaArray.get(i).getIsSelected()) {
                    boolean isFound = false;
                    for (int k = 0; k < serviceArray_.size(); k++) {
                        if (packsMSOaArray.get(i).getPackId().equalsIgnoreCase(serviceArray_.get(k).getPackId())) {
                            jArray.put(new JSONObject().put(packsMSOaArray.get(i).getPackId(), serviceArray_.get(k).getPackId()));
                            isFound = true;
                            break;
                        }
                    }
                    if(!isFound){
                        jArray.put(new JSONObject().put(packsMSOaArray.get(i).getPackId(), "0-"+packsMSOaArray.get(i).getPackCategory()));
                    }
                }
            }
            // NCF-FTA packs are added last, after the other three categories.
            for (int i=0;i<packsNCF_FTA_Array.size();i++) {
                if (packsNCF_FTA_Array.get(i).getIsSelected()) {
                    boolean isFound = false;
                    for (int k = 0; k < serviceArray_.size(); k++) {
                        if (packsNCF_FTA_Array.get(i).getPackId().equalsIgnoreCase(serviceArray_.get(k).getPackId())) {
                            jArray.put(new JSONObject().put(packsNCF_FTA_Array.get(i).getPackId(), serviceArray_.get(k).getPackId()));
                            isFound = true;
                            break;
                        }
                    }
                    if(!isFound){
                        jArray.put(new JSONObject().put(packsNCF_FTA_Array.get(i).getPackId(), "0-"+packsNCF_FTA_Array.get(i).getPackCategory()));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns an empty array when nothing is ticked.
        return jArray;
    }


}
