/*
 * Lets a shop user create or edit a travel product: a draggable grid of up to 8 images, a title, a
 * description, a product type, a city, start and end times and a list of chosen friends. When the
 * "id" extra is set, the existing item is loaded from the server. Otherwise a draft is restored
 * from preferences under "friend_" keys, which save() writes and clearDataTemp() removes after a
 * successful publish. Publishing runs in two stages: first every top image is uploaded or taken as
 * is and its URL collected in pictureMap1, then the same is done for the bottom images in
 * pictureMap, and then the form is posted. Drag-to-reorder and drag-to-delete in the grid are
 * driven by an ItemTouchHelper whose callbacks share the isUpward and scale flags.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.ChooseFriendListAdapter;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.City;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.County;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.bean.Province;
import com.example.tata_shop.bean.RentCarTypeListBean;
import com.example.tata_shop.bean.ShengBean;
import com.example.tata_shop.bean.ShiBean;
import com.example.tata_shop.bean.Street;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.BottomSelectorDialog;
import com.example.tata_shop.adapter.picture.DragListener;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.MyExternalPreviewEventListener;
import com.example.tata_shop.view.OnAddressSelectedListener;
import com.example.tata_shop.adapter.picture.OnItemClickListener;
import com.example.tata_shop.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Also acts as the address dialog's listener, so the province, city and final selection callbacks
 * of BottomSelectorDialog arrive on this activity.
 */
public class FriendReleaseLinesActivity extends BaseActivity implements OnAddressSelectedListener {

    @BindView(R.id.tvChooseCity)
    TextView tvChooseCity; //城市,区
    @BindView(R.id.tvChooseActivityTime)
    TextView tvChooseActivityTime; //活动开始时间
    @BindView(R.id.tvChooseEndTime)
    TextView tvChooseEndTime;  //活动结束时间

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvTextNum)
    TextView tvTextNum;
    @BindView(R.id.tvTripName)
    EditText tvTripName;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvTripContent)
    EditText tvTripContent;
    @BindView(R.id.recycler_banner)
    RecyclerView mRecyclerView;  //商品上部分图片
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;  //删除拖拽图片
    @BindView(R.id.recycler_content)
    RecyclerView recycler_content;


    /**
     * Name of the city picked in the address dialog, or "" when the dialog reports no city; it is
     * shown in tvChooseCity.
     */
    private String th_shengshiqu;
    /**
     * Created only in showPopupWindowCity after the province request succeeds; the address
     * callbacks below dereference it, so they rely on that request having run first.
     */
    private BottomSelectorDialog dialog;
    /**
     * Created in initRecycler after the long-click listener that calls startDrag is registered; it
     * is assigned before any long press can reach that listener.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set to true in getAnimationDuration, which ItemTouchHelper calls when the dragged item is
     * released, and cleared in resetState; onChildDraw deletes an item only while this is true.
     */
    private boolean isUpward;
    /**
     * Product id from the launching intent; when non-empty it is sent as "id" with the publish
     * request, so the server edits that item instead of adding one.
     */
    private String id="";
    /**
     * Holds the chosen product type id from getType or the draft, and the last time picked by
     * either time picker, since both pickers write to the same setTime.
     */
    private CommonBean commonBean=new CommonBean();
    /**
     * Backing list for the top image grid; replaced by the gallery result and appended to when
     * server images are loaded in getData.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Keyed by image index, so a result stored twice for one index counts once; the form is posted
     * only when its size equals the list size.
     */
    Map<Integer, String> pictureMap = new HashMap<>(); //底部图片上传结果
    /**
     * Same index-keyed scheme for the first stage; reaching full size is what starts the bottom
     * uploads.
     */
    Map<Integer, String> pictureMap1 = new HashMap<>();  //顶部图片上传结果
    private XdGridImageAdapter mAdapter;
    /**
     * Together with needScaleSmall, makes the drag scale-up in onChildDraw run once per drag and
     * the scale-down run after release; both are reset to true on each long press.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    private DragListener mDragListener;
    /**
     * Shared by both upload stages; each put call uses a token fetched separately for that file's
     * key.
     */
    private UploadManager uploadManager;

    /**
     * The existing-item load or draft restore runs from here, after initView has created the image
     * adapter that getData fills.
     */
    @Override
    protected void initData() {
        getData();

    }


    /**
     * Invoked by the image adapter's add cell; the gallery opens with the current adapter data
     * preselected, so the returned list replaces rather than adds to the grid.
     */
    private XdGridImageAdapter.onAddPicClickListener onAddPicClickListener = new XdGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(FriendReleaseLinesActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(8)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isDisplayCamera(false)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectedData(mAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Declared after the listener field but read only when the listener runs, by which time field
     * initialization has finished.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    private ChooseFriendListAdapter chooseFriendListAdapter;
    /**
     * Must be registered during initView, before the activity is started; it is launched from
     * onClick when friends are chosen.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;  //选择好友结果监听

    @Override
    protected void initView() {
        // Binding must come first, since every following step uses the @BindView fields.
        ButterKnife.bind(this);
        recycler_content.setLayoutManager(new LinearLayoutManager(this));
        // The friend list shows whatever the chooser screen returns; its data is also sent back to
        // that screen as the preselected list.
        chooseFriendListAdapter=new ChooseFriendListAdapter(R.layout.item_friend_choose_layout);
        recycler_content.setAdapter(chooseFriendListAdapter);
        //设置通知栏颜色
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
        // Creates mAdapter, which getHuanCun and getData both use, so it has to run before either
        // of them.
        initRecycler();   //图片选取,拖拽
        id=getIntent().getStringExtra("id");
        // An edit shows the "modify" title and hides the save button, so drafts can only be saved
        // while creating a new product.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            tvTitle.setText("修改产品");
            tvSave.setVisibility(View.GONE);
        }else{
            tvTitle.setText("新增产品");
            tvSave.setVisibility(View.VISIBLE);
        }
        // One UploadManager serves every image put in both upload stages.
        uploadManager = new UploadManager();
        //注册监听函数，第二个参数是监听函数回调处理。
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only result code 101 is accepted; any other code, including a back press from
                // the chooser, leaves the current friend list unchanged.
                if(result.getResultCode()==101){
                    List list =(List) result.getData().getSerializableExtra("chooseList");
                    chooseFriendListAdapter.setNewData(list);
                }
            }
        });
        // Restores the draft; getData calls it again when no id is given, so in that case draft
        // values are applied twice with the same result.
        getHuanCun(); //读取缓存
    }

    /**
     * The intent is built on the application context but started with the caller's context, so the
     * caller must be able to start an activity.
     */
    public static void forward(Context mContext,String id){
        Intent it=new Intent(App.context, FriendReleaseLinesActivity.class);
        it.putExtra("id",id);
        mContext.startActivity(it);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_release_friend_lines;
    }

    @Override
    protected void initListener() {
        // Only the title has a counter; the description field has no length handling here.
        tvTripName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s; the two hold the same text by the time
                // onTextChanged runs.
                int length = tvTripName.getText().toString().length();
                tvTextNum.setText(length+"/20");
                // Longer titles only trigger a warning toast on each change; the text is not cut
                // back to 20 characters here.
                if(length>20){
                    ToastUtils.showToast(FriendReleaseLinesActivity.this,"输入最大字数20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent, as on a cancelled gallery, leaves the grid unchanged.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The returned list already contains the images preselected in the gallery, so
            // assigning it replaces the whole grid content.
            selectList= PictureSelector.obtainSelectorList(data);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();

        }

    }

   /**
    * Fetches the product types on each tap and shows them in a picker; nothing is cached, so every
    * tap makes a new request.
    */
   private void getType(){
       HashMap<String, String> hashMap = new HashMap<>();
       showProgressDialog(false);
       MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Carrental/type_list", hashMap, RentCarTypeListBean.class, new RequestCallBack<RentCarTypeListBean>() {
           @Override
           public void requestSuccess(RentCarTypeListBean bean) {
               // Success is code 1 here, unlike the other requests in this class, which check 200;
               // an empty list shows no picker but still closes the progress dialog.
               if (1 == bean.getCode()) {
                   List<RentCarTypeListBean.DataBean> data = bean.getData();
                   if (data.size() > 0) {
                       // Parallel lists: the picker index selects both the name and its id. For
                       // data [{id 3, "A"}, {id 7, "B"}], picking row 1 stores id "7" and shows
                       // "B".
                       List<String> data_List = new ArrayList<>();
                       List<String> dataID_List = new ArrayList<>();
                       for (RentCarTypeListBean.DataBean dataBean : data) {
                           data_List.add(dataBean.getName());
                           dataID_List.add(dataBean.getId() + "");
                       }
                       OptionsPickerView typePW = new OptionsPickerView.Builder(FriendReleaseLinesActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                           @Override
                           public void onOptionsSelect(int options1, int option2, int options3, View v) {
                               String type = data_List.get(options1);
                               commonBean.setId(dataID_List.get(options1));
                               tvGoodsType.setText(type);

                           }
                       }).setTitleText("选择产品类型")
                               .setDividerColor(getResources().getColor(R.color.gray))
                               .setCancelColor(getResources().getColor(R.color._888888))
                               .setSubmitColor(getResources().getColor(R.color.red))
                               .setTextColorCenter(getResources().getColor(R.color.red))
                               .setContentTextSize(20)
                               .build();
                       typePW.setPicker(data_List);
                       // Called with no arguments, so the picker starts at its default row.
                       typePW.setSelectOptions();
                       typePW.show();
                   }
               }
               // Runs on every successful response, including non-1 codes, so the progress dialog
               // is always closed.
               stopProgressDialog();
           }

           @Override
           public void requestError(String errorMsg, int what) {
               stopProgressDialog();
           }
       });
   }

   //选择时间
    private void chooseTime(TextView tvChooseTime) {
        Calendar calendar = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //终止时间
        Calendar endDate = Calendar.getInstance();
        //起始时间
        startDate.set(year, month, day);
        //终止时间
        endDate.set(2099, 12, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
             //切换选择的时间
                String chooseTime = getTimes(date);
                // getTimes always returns a formatted string for a non-null date, so this check
                // only guards an empty result.
                if (!TextUtils.isEmpty(chooseTime)) {
                    commonBean.setTime(chooseTime);
                    tvChooseTime.setText(chooseTime);
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("-", "-", "", ":", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setTitleText("选择时间")
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(false)
                .build();
        // Passing the field lets the selection callback receive it as v, though the callback
        // writes to tvChooseTime directly.
        pvTime.show(tvChooseTime);
    }

    /**
     * A new formatter per call, so no SimpleDateFormat instance is shared between callers; the
     * output looks like "yyyy-MM-dd HH:mm".
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.ll_back, R.id.tvGoodsType,R.id.tvSave,R.id.tvSubmit,
            R.id.tvChooseCity, R.id.tvChooseActivityTime, R.id.tvChooseEndTime,R.id.tvChooseFriend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvGoodsType:
                getType();
                break;
            // Both save and submit go through the confirm dialog in chuli; "2" leads to submit,
            // "1" to save.
            case R.id.tvSubmit:   //发布
                chuli("2", "您是否发布产品？", "发布");
                break;
            case R.id.tvChooseCity:  //选择市区
                showPopupWindowCity();
                break;
            case R.id.tvChooseActivityTime:
                chooseTime(tvChooseActivityTime);
                break;
            case R.id.tvChooseEndTime:
                chooseTime(tvChooseEndTime);
                break;
            case R.id.tvChooseFriend:
                //选择好友
                Intent intent=new Intent(FriendReleaseLinesActivity.this,ChooseFriendsListActivity.class);
                // Sends the current friends as the initial selection, so the chooser can show what
                // was already picked.
                intent.putParcelableArrayListExtra("chooseList", (ArrayList) chooseFriendListAdapter.getData());
                intentActivityResultLauncher.launch(intent);
                break;
            case R.id.tvSave: //保存
                chuli("1", "您是否保存产品？", "保存");
                break;
        }
    }


    /**
     * Only when an id is present is the item fetched; its title and description fill the fields,
     * and its comma-separated image URLs become grid entries.
     */
    private void getData() {

        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id")+"");
            MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Itinerary/info", map, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
                @Override
                public void requestSuccess(LvXingNewContentBean bean) {
                    LvXingNewContentBean.DataBean dataBean = bean.getData();
                    tvTripContent.setText(""+dataBean.getDec());
                    tvTripName.setText(""+dataBean.getTitle());

                    if(!TextUtils.isEmpty(dataBean.getImg())){
                        // Each URL becomes a LocalMedia with every path set to the URL and mime
                        // type "net"; the upload stages detect "net" and reuse the URL instead of
                        // uploading a file.
                        String[] mImgArr = dataBean.getImg().split(",");
                        List<String> newsList = Arrays.asList(mImgArr);
                        for(int i=0;i<newsList.size();i++){
                            LocalMedia medias=new LocalMedia();
                            medias.setPath(newsList.get(i));
                            medias.setSandboxPath(newsList.get(i));
                            medias.setRealPath(newsList.get(i));
                            medias.setCompressPath(newsList.get(i));
                            medias.setMimeType("net");
                            // Appends to selectList, so images already in that list stay in front
                            // of the loaded ones.
                            selectList.add(medias);
                        }
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }


                }

                // A failed load leaves the form empty and shows nothing to the user.
                @Override
                public void requestError(String errorMsg, int what) {

                }
            });

        }else{
            getHuanCun();
        }
    }


    /**
     * Shows a two-button confirm dialog; state "1" saves a draft, "2" publishes, and any other
     * value only closes the dialog.
     */
    private void chuli(String state, String message, String button) {
        new DialogUtils.Builder(this, false, false, message, button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(state)) {
                    save();
                } else if ("2".equals(state)) {
                    submit();
                }

                dialog.dismiss();
            }

        }, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create().show();

    }

    //上传图片
    private void upLoadPicToQiNiuFirst(String key, int i, String title,String attribute,String dec,String cost,String purchase,String itinerary,String area_name, ArrayList<LocalMedia> infoSelectListTop,ArrayList<LocalMedia> infoSelectListBottom,String min_num,String max_num) {
        // Called once per image by submit, so the progress dialog is shown repeatedly; the
        // stage-two code and the error paths close it.
        showProgressDialog(false, "正在发布...");
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        RequestCallBack<TokenBean> callBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                // A non-200 code or an empty token both go to requestError, which closes the
                // dialog and shows the retry toast.
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        // "net" items were loaded from the server in getData, so their stored path
                        // is already a URL and no file is uploaded.
                        if(infoSelectListTop.get(i).getMimeType().equals("net")){
                            if (TextUtils.isEmpty(infoSelectListTop.get(i).getCompressPath())) {
                                // When there is no compressed copy, API levels above Android 9 (P)
                                // read the sandbox copy and older ones the real path; for "net"
                                // items all three hold the same URL.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    pictureMap1.put(i, infoSelectListTop.get(i).getSandboxPath());
                                } else {
                                    pictureMap1.put(i, infoSelectListTop.get(i).getRealPath());
                                }
                            } else {
                                pictureMap1.put(i, infoSelectListTop.get(i).getCompressPath());
                            }
                            if (pictureMap1.size() == infoSelectListTop.size()) {
                                //顶部图片齐全后上传底部图片
                                Set<Integer> keys1 = pictureMap1.keySet();
                                Iterator<Integer> iterator1 = keys1.iterator();
                                // URLs are joined in the map's key iteration order, each followed
                                // by a comma; the last comma is removed, giving "u0,u1,u2" for
                                // three entries.
                                String img = "";
                                while (iterator1.hasNext()) {
                                    Integer key = iterator1.next();
                                    String url = pictureMap1.get(key);
                                    img = img + url + ",";
                                }
                                img = img.substring(0, img.length() - 1);
                                // Each bottom image gets its own key "pic_<millis>.jpg"; the 1 ms
                                // sleep after taking the timestamp means the next iteration reads
                                // a later millisecond and so a different key.
                                for(int j=0;j<infoSelectListBottom.size();j++){
                                    long timeStamp1 = Calendar.getInstance().getTimeInMillis();
                                    try {
                                        Thread.sleep(1);
                                        } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    upLoadPicToQiNiu("pic_"+timeStamp1+".jpg",j ,title,attribute,dec,cost,purchase,itinerary,area_name,img,infoSelectListBottom,min_num,max_num);
                                }
                            }
                        }else{
                            File file;
                            if (TextUtils.isEmpty(infoSelectListTop.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    file = new File(infoSelectListTop.get(i).getSandboxPath());
                                } else {
                                    file = new File(infoSelectListTop.get(i).getRealPath());
                                }
                            } else {
                                file = new File(infoSelectListTop.get(i).getCompressPath());
                            }
                            // The file is stored under the same key the token was requested for;
                            // the completion handler runs when the upload finishes, with s holding
                            // the stored key.
                            uploadManager.put(file, key, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                    if (responseInfo.isOK()) {
                                        // The stored URL is the CDN base followed by the key
                                        // returned in s.
                                        pictureMap1.put(i,"http://cdn.service.example/" + s);
                                        Log.e("qiniu", "Upload Success" + s);

                                        // Local and "net" items both add to the same map, so a mix
                                        // of them still reaches full size once every index is
                                        // done.
                                        if (pictureMap1.size() == infoSelectListTop.size()) {
                                            //顶部图片齐全后上传底部图片
                                            Set<Integer> keys = pictureMap1.keySet();
                                            Iterator<Integer> iterator = keys.iterator();
                                            String img = "";
                                            while (iterator.hasNext()) {
                                                Integer key = iterator.next();
                                                String url = pictureMap1.get(key);
                                                img = img + url + ",";
                                            }
                                            img = img.substring(0, img.length() - 1);
                                            for(int j=0;j<infoSelectListBottom.size();j++){
                                                long timeStamp1 = Calendar.getInstance().getTimeInMillis();
                                                try {
                                                    Thread.sleep(1);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                upLoadPicToQiNiu("pic_"+timeStamp1+".jpg",j ,title,attribute,dec,cost,purchase,itinerary,area_name,img,infoSelectListBottom,min_num,max_num);
                                            }

                                        }
                                    } else {
                                        // A failed put stops the dialog and asks for a retry; the
                                        // entry for i stays missing, so this publish attempt never
                                        // reaches stage two.
                                        stopProgressDialog();
                                        Log.e("qiniu", "Upload 失败" + s + "response" + jsonObject);
                                        showToastShort("上传失败,请重新尝试!");
                                    }
                                }
                            }, null);

                        }
                    } else {
                        requestError("no token", bean.getCode());
                    }
                } else {
                    requestError("no token", bean.getCode());
                }
            }

            @Override
            public void requestError(String s, int i) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + s);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        // The token request carries only the key; the file itself goes through the UploadManager
        // once the token arrives.
        MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Qiniu/tokennew", map, TokenBean.class, callBack);
    }

    //上传图片
    private void upLoadPicToQiNiu(String key , int i, String title,String attribute,String dec,String cost,String purchase,String itinerary,String area_name,String img, ArrayList<LocalMedia> infoSelectListBottom,String min_num,String max_num) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        RequestCallBack<TokenBean> callBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        if(infoSelectListBottom.get(i).getMimeType().equals("net")){
                                if (TextUtils.isEmpty(infoSelectListBottom.get(i).getCompressPath())) {
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        pictureMap.put(i, infoSelectListBottom.get(i).getSandboxPath());
                                    } else {
                                        pictureMap.put(i, infoSelectListBottom.get(i).getRealPath());
                                    }
                                } else {
                                    pictureMap.put(i, infoSelectListBottom.get(i).getCompressPath());
                                }
                                if (pictureMap.size() == infoSelectListBottom.size()) {
                                    //上传订单
                                    Set<Integer> keys1 = pictureMap.keySet();
                                    Iterator<Integer> iterator1 = keys1.iterator();
                                    String downImg = "";
                                    while (iterator1.hasNext()) {
                                        Integer key = iterator1.next();
                                        String url = pictureMap.get(key);
                                        downImg = downImg + url + ",";
                                    }
                                    // Same join as in stage one: map iteration order, commas
                                    // between entries, trailing comma removed.
                                    downImg = downImg.substring(0, downImg.length() - 1);
                                    // Without a connection the request is not sent and the user is
                                    // told to check the network.
                                    if (AppUtils.IsHaveInternet(FriendReleaseLinesActivity.this)) {
                                        Map<String, String> maps = new HashMap<>();
                                        // An empty id leaves "id" out of the request, which is how
                                        // a new product is told apart from an edit.
                                        if(!TextUtils.isEmpty(id)){
                                            maps.put("id",""+id);
                                        }
                                        // The shop id is read from preferences at send time,
                                        // defaulting to "" when none is stored.
                                        maps.put("shop_id",""+ PrefUtils.getString(App.context, "scenic_id",""));   //景区ID
                                        maps.put("title", ""+title);
                                        maps.put("attribute", ""+attribute);
                                        maps.put("dec", ""+dec);
                                        maps.put("img",""+img);  //旅行顶部介绍
                                        maps.put("cost",""+cost);
                                        maps.put("purchase",""+purchase);
                                        maps.put("itinerary",""+itinerary);
                                        maps.put("dec_img", ""+downImg);
                                        maps.put("tg_zx_num",""+min_num);
                                        maps.put("tg_zd_num",""+max_num);

                                        // The progress dialog is closed before the final request
                                        // is sent, and closed again in both result callbacks.
                                        stopProgressDialog();
                                        MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Itineraryiness/shop_add", maps, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                            @Override
                                            public void requestSuccess(CommonSuccessBean bean) {
                                                stopProgressDialog();
                                                // Only status 200 refreshes listeners through
                                                // EventBus, clears the draft and closes the screen;
                                                // the server message is shown as a toast either way.
                                                if (200 == bean.getStatus()) {
                                                    EventBus.getDefault().post(new MyEvent("刷新旅行数据"));
                                                    clearDataTemp();
                                                    finish();
                                                }
                                                ToastUtils.showToast(FriendReleaseLinesActivity.this, "" + bean.getMsg());
                                            }

                                            @Override
                                            public void requestError(String errorMsg, int what) {
                                                stopProgressDialog();
                                                showToastShort("服务器内部错误");
                                            }
                                        });
                                    } else {
                                        stopProgressDialog();
                                        ToastUtils.showToast(FriendReleaseLinesActivity.this, "请检查网络连接！！");
                                    }

                                }
                        }else{
                            File file;
                            if (TextUtils.isEmpty(infoSelectListBottom.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    file = new File(infoSelectListBottom.get(i).getSandboxPath());
                                } else {
                                    file = new File(infoSelectListBottom.get(i).getRealPath());
                                }
                            } else {
                                file = new File(infoSelectListBottom.get(i).getCompressPath());
                            }
                            uploadManager.put(file, key, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                    if (responseInfo.isOK()) {
                                        // Same CDN base plus stored key as in the first stage.
                                        pictureMap.put(i, "http://cdn.service.example/" + s);
                                        Log.e("qiniu", "Upload Success" + s);

                                        if (pictureMap.size() == infoSelectListBottom.size()) {
                                            //上传订单
                                            Set<Integer> keys = pictureMap.keySet();
                                            Iterator<Integer> iterator = keys.iterator();
                                            String downImg = "";
                                            while (iterator.hasNext()) {
                                                Integer key = iterator.next();
                                                String url = pictureMap.get(key);
                                                downImg = downImg + url + ",";
                                            }
                                            downImg = downImg.substring(0, downImg.length() - 1);
                                            if (AppUtils.IsHaveInternet(FriendReleaseLinesActivity.this)) {
                                                Map<String, String> maps = new HashMap<>();
                                                if(!TextUtils.isEmpty(id)){
                                                    maps.put("id",""+id);
                                                }
                                                maps.put("shop_id",""+ PrefUtils.getString(App.context, "scenic_id",""));   //景区ID
                                                maps.put("title", ""+title);
                                                maps.put("attribute", ""+attribute);
                                                maps.put("dec", ""+dec);
                                                maps.put("img",""+img);  //旅行顶部介绍
                                                maps.put("cost",""+cost);
                                                maps.put("purchase",""+purchase);
                                                maps.put("itinerary",""+itinerary);
                                                maps.put("dec_img", ""+downImg);
                                                maps.put("tg_zx_num",""+min_num);
                                                maps.put("tg_zd_num",""+max_num);

                                                stopProgressDialog();
                                                MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Itineraryiness/shop_add", maps, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                                    @Override
                                                    public void requestSuccess(CommonSuccessBean bean) {
                                                        stopProgressDialog();
                                                        if (200 == bean.getStatus()) {
                                                            // In this branch finish runs before the draft is
                                                            // cleared and the event posted; all three still run,
                                                            // since finish only schedules the activity's
                                                            // closing.
                                                            finish();
                                                            clearDataTemp();
                                                            EventBus.getDefault().post(new MyEvent("刷新旅行数据"));
                                                        }
                                                        ToastUtils.showToast(FriendReleaseLinesActivity.this, "" + bean.getMsg());
                                                    }

                                                    @Override
                                                    public void requestError(String errorMsg, int what) {
                                                        stopProgressDialog();
                                                        showToastShort("服务器内部错误");
                                                    }
                                                });
                                            } else {
                                                stopProgressDialog();
                                                ToastUtils.showToast(FriendReleaseLinesActivity.this, "请检查网络连接！！");
                                            }
                                        }
                                    } else {
                                        stopProgressDialog();
                                        Log.e("qiniu", "Upload 失败" + s + "response" + jsonObject);
                                        showToastShort("上传失败,请重新尝试!");
                                    }
                                }
                            }, null);

                        }
                    } else {
                        requestError("no token", bean.getCode());
                    }
                } else {
                    requestError("no token", bean.getCode());
                }
            }

            @Override
            public void requestError(String s, int i) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + s);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Qiniu/tokennew", map, TokenBean.class, callBack);
    }


    //保存信息
    private void save() {
        String goodsType=tvGoodsType.getText().toString();
        // The type id comes from commonBean, set by the type picker or by a restored draft.
        String goodsTypeID=commonBean.getId();
        ArrayList<LocalMedia> infoSelectListTop = mAdapter.getData();
        String tripName=tvTripName.getText().toString();  //旅行名称
        String tripContent=tvTripContent.getText().toString();  //旅行介绍

        String etChooseTime=tvChooseActivityTime.getText().toString();//开始时间
        String etEndTime=tvChooseEndTime.getText().toString(); //结束时间
        String etAddress=tvChooseCity.getText().toString();  //城市区

        if (!TextUtils.isEmpty(goodsType)) {
            PrefUtils.putParameter("friend_goodType", goodsType);
        }
        if (!TextUtils.isEmpty(goodsTypeID)){
            PrefUtils.putParameter("friend_goodTypeID", goodsTypeID);
        }

        // An empty grid is not written, so a previously saved image list remains in the draft.
        if (infoSelectListTop.size() > 0) {
            PrefUtils.putListData("friend_travel_top_img", infoSelectListTop);
        }
        if (!TextUtils.isEmpty(tripName)){
            PrefUtils.putParameter("friend_tripName",tripName);
        }
        if (!TextUtils.isEmpty(tripContent)){
            PrefUtils.putParameter("friend_tripContent",tripContent);
        }

        if (!TextUtils.isEmpty(etChooseTime)){
            PrefUtils.putParameter("friend_activityTime", etChooseTime);
        }
        if (!TextUtils.isEmpty(etEndTime)){
            PrefUtils.putParameter("friend_endTime",  etEndTime);
        }
        if (!TextUtils.isEmpty(etAddress)){
            PrefUtils.putParameter("friend_chooseCity", etAddress);
        }
        ToastUtils.showToast(this, "保存成功");
    }

    /**
     * 移除本地文件已不存在的图片，补全宽高后刷新图片列表
     *
     * @param result
     */
    private void analyticalSelectResults(final ArrayList<LocalMedia> result, XdGridImageAdapter mAdapter, int mMaxSelectNum) {
        Iterator<LocalMedia> iterator = result.iterator();
        while (iterator.hasNext()) {
            LocalMedia media = iterator.next();
            // Above Android 9 (P) the sandbox path is checked, otherwise the real path; entries
            // whose path is a remote URL, as getData creates, fail this check and are removed.
            File sanxBoxPathFile = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? new File(media.getSandboxPath()) : new File(media.getRealPath());
            if (!sanxBoxPathFile.exists()) {
                // Removal goes through the iterator because removing from the list inside a
                // for-each over it would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
        for (LocalMedia media : result) {
            // Only missing sizes are measured; images and videos are read through MediaUtils, and
            // other mime types keep their zero size.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(App.context, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(App.context, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        mAdapter.setSelectMax(mMaxSelectNum);
        // On the main thread this Runnable runs at once; getHuanCun calls this method from
        // initView, on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the result fills all mMaxSelectNum slots, the removal range is one longer
                // than the old data; with 8 restored images and 3 old ones it removes 4 positions,
                // otherwise 3.
                boolean isAddLast = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddLast ? oldSize + 1 : oldSize);
                // Clears and refills the adapter's own list in place, so the adapter keeps the
                // same list object.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());

            }
        });

    }


    //读取数据
    private void getHuanCun() {
        ArrayList<LocalMedia> tempTop = PrefUtils.getListData("friend_travel_top_img", LocalMedia.class);
        PrefUtils.getListData("travel_bottom_content", LocalMedia.class);
        // A null or empty stored list leaves the grid untouched, so no measurement or adapter
        // refresh happens.
        if (tempTop != null && tempTop.size() > 0) {
            // 8 matches the adapter maximum used in initRecycler and the gallery limit.
            analyticalSelectResults(tempTop, mAdapter, 8);
        }

        String goodsType = PrefUtils.getParameter("friend_goodType");
        String goodsTypeID = PrefUtils.getParameter("friend_goodTypeID");
        String tripName=PrefUtils.getParameter("friend_tripName");  //旅行名称
        String tripContent=PrefUtils.getParameter("friend_tripContent");  //旅行介绍

        String etChooseTime = PrefUtils.getParameter("friend_activityTime");//开始时间
        String etEndTime = PrefUtils.getParameter("friend_endTime");  //结束时间
        String etAddress = PrefUtils.getParameter("friend_chooseCity");  //城市区

        if (!TextUtils.isEmpty(goodsType)) {
            tvGoodsType.setText(goodsType);
        }

        if (!TextUtils.isEmpty(etChooseTime)) {
            tvChooseActivityTime.setText(etChooseTime);
        }
        if (!TextUtils.isEmpty(etEndTime)) {
            tvChooseEndTime.setText(etEndTime);
        }
        if (!TextUtils.isEmpty(etAddress)) {
            tvChooseCity.setText(etAddress);
        }
        if (!TextUtils.isEmpty(goodsTypeID)) {
            // Restoring the id keeps the type id in step with the restored type name shown in
            // tvGoodsType.
            commonBean.setId(goodsTypeID);
        }
        if (!TextUtils.isEmpty(tripName)) {
            tvTripName.setText(tripName);
            // Places the cursor after the restored text instead of at the start.
            tvTripName.setSelection(tripName.length());
        }
        if (!TextUtils.isEmpty(tripContent)) {
            tvTripContent.setText(tripContent);
            tvTripContent.setSelection(tripContent.length());
        }
    }

    //清除缓存数据
    private void clearDataTemp() {
        PrefUtils.putListData("friend_travel_top_img", new ArrayList<LocalMedia>());

        PrefUtils.remove(App.context,"friend_goodType");
        PrefUtils.remove(App.context,"friend_goodTypeID");
        PrefUtils.remove(App.context,"friend_tripName");
        PrefUtils.remove(App.context,"friend_tripContent");

        PrefUtils.remove(App.context,"friend_activityTime");
        PrefUtils.remove(App.context,"friend_endTime");
        PrefUtils.remove(App.context,"friend_chooseCity");

    }

    //初始化拖拽
    private void initRecycler() {
        // Looks up the same view id that ButterKnife already bound, so the field keeps referring
        // to the same RecyclerView.
        mRecyclerView = findViewById(R.id.recycler_banner);
        // 2.设置GirdView布局管理器
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // 8 dp spacing between the 3 columns, with no spacing at the outer edge.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8.0F), false));
        // 3.设置适配器
        mAdapter = new XdGridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(8);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping any image opens a full-screen preview of all grid data, starting at the
                // tapped position.
                if (mAdapter.getData().size() > 0) {
                    //点击预览
                    PictureSelector.create(FriendReleaseLinesActivity.this)
                            .openPreview()
                            // 外部传入图片加载引擎，必传项
                            .setImageEngine(GlideEngine.createGlideEngine())
                            // 设置 UI 相关样式，必传项
                            .setSelectorUIStyle(selectorStyle)
                            // 预览全屏时是否显示状态栏
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(new MyExternalPreviewEventListener( null,mAdapter))
                            .startActivityPreview(position, true, mAdapter.getData());
                }
            }
        });
        // Each long press resets both scale flags so the next onChildDraw scales the item up once.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            // When the data holds exactly 9 items, the last position cannot be dragged; at any
            // other size every pressed item can be.
            if (size != 9) {
                mItemTouchHelper.startDrag(holder);
            } else {
                if (holder.getLayoutPosition() != size - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        // Updates the delete area below the grid: deleteState switches its text and icon, and
        // dragState shows it at drag start and hides it at drag end.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tvDeleteText.setText(getString(R.string.app_let_go_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_let_go_delete, 0, 0);
                } else {
                    tvDeleteText.setText(getString(R.string.app_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.picture_icon_delete, 0, 0);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                int visibility = tvDeleteText.getVisibility();
                if (isStart) {
                    // Visibility is checked first so repeated calls during a drag do not restart
                    // the fade.
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.GONE);
                    }
                }
            }
        };
        // 视图类型 1 为添加图片按钮
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // Moves the dragged item one step at a time so the others shift rather than swap. From
            // 0 to 3 it swaps (0,1), (1,2), (2,3), putting the item at index 3 and moving the
            // others up one.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    //如果拖动的不是最后一个，则交换位置
                    if (target.getItemViewType() != 1) {
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true tells ItemTouchHelper the move was handled, including when the
                // target was skipped or an exception was caught.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // Runs on every drag frame for items not of view type 1: scales the item up once,
            // checks whether the drag reaches the delete area, and deletes the item once it has
            // been released there.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (viewHolder.getItemViewType() != 1) {
                    if (mDragListener == null) return;
                    if (needScaleBig) {
                        viewHolder.itemView.animate()
                                .scaleXBy(0.1f)
                                .scaleYBy(0.1f)
                                .setDuration(100);
                        needScaleBig = false;
                        needScaleSmall = false;
                    }
                    // The delete area begins where dY reaches tvDeleteText's bottom minus the grid
                    // height and the label height; any drag at least that far down marks the item
                    // for deletion.
                    int deleteBottom = recyclerView.getHeight() + tvDeleteText.getHeight();
                    if (dY >= tvDeleteText.getBottom() - deleteBottom) {
                        mDragListener.deleteState(true);
                        // isUpward is true only after release, so hovering over the delete area
                        // only changes the label while letting go there removes the item.
                        if (isUpward) {
                            //拖动到删除处
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            mAdapter.delete(viewHolder.getAdapterPosition());
                            resetState();
                            // Returning before super.onChildDraw leaves the hidden view undrawn
                            // for this frame.
                            return;
                        }
                    } else {
                        // An item hidden by a delete that is then drawn outside the area hides the
                        // delete label again.
                        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                            mDragListener.dragState(false);
                        }
                        if (needScaleSmall) {
                            viewHolder.itemView.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(100);
                        }
                        mDragListener.deleteState(false);
                    }
                    // The default drawing, which moves the view by dX and dY, only runs outside
                    // the deleting path.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != 1) {
                    // Dimming every draggable item here also affects items that are only queried,
                    // since ItemTouchHelper asks for flags before a drag starts; clearView sets
                    // alpha back to 1.
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // Drag is allowed in all four directions and swipe is off, so onSwiped is never
                // reached.
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // ItemTouchHelper asks for this duration when the released item animates back,
                // which makes it the point where isUpward is set and the scale-down is allowed.
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, as reported when a drag ends, is treated like view type 1, so
                // neither dragState nor super is called for it.
                int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
                if (itemViewType != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (mDragListener != null) {
                            mDragListener.dragState(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // After a drag ends: full opacity again, a full refresh of the grid, and the
                // delete area and isUpward reset.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1F);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    /**
     * Puts the delete label back to its default text and hides it, and ends deletion mode by
     * clearing isUpward.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    //区域
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Only the city name is kept; province, county and street are ignored, and a missing city
        // leaves the field empty.
        th_shengshiqu = city == null ? "" : city.name;
        dialog.dismiss();
        tvChooseCity.setText(th_shengshiqu);
    }

    /**
     * Loads the cities of the chosen province by its code and hands them to the dialog's selector.
     */
    @Override
    public void onProvinceSelected(Province province) {
        City city = new City();
        city.province_id = province.id;
        Map<String, String> map = new HashMap<>();
        map.put("CODE_PROV", city.province_id);

        MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Scenic/selectCityByProv", map, ShiBean.class, new RequestCallBack<ShiBean>() {
            @Override
            public void requestSuccess(ShiBean bean) {
                if (200 == bean.getCode()) {
                    List<ShiBean.ContentBean> content = bean.getContent();
                    List<City> cityList = new ArrayList<>();
                    for (int i = 0; i < content.size(); i++) {
                        City city = new City();
                        city.id = content.get(i).getCODE_CITY();
                        city.name = content.get(i).getNAME_CITY();
                        cityList.add(city);
                        // Called inside the loop, so the selector receives the growing list on
                        // each pass and holds the full list after the last one; an empty result
                        // passes nothing.
                        dialog.getSelector().setCities(cityList);
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int what) {
            }
        });
    }

    @Override
    public void onCitySelected(City city) {
        // Passing null here and for streets below gives the selector no lower levels beyond the
        // city.
        dialog.getSelector().setCountries(null);
    }

    @Override
    public void onCountySelected(County county) {
        dialog.getSelector().setStreets(null);
    }

    /**
     * Loads the provinces, builds a new address dialog with this activity as listener, and shows
     * it; a failed request or non-200 code shows no dialog.
     */
    private void showPopupWindowCity() {
        Map<String, String> map = new HashMap<>();
        // The request sends a single placeholder entry with an empty value.
        map.put("fff", "");

        MyHttpUtils.postHttpMessage("https://api.service.example:99/api/Scenic/selectProv", map, ShengBean.class, new RequestCallBack<ShengBean>() {
            @Override
            public void requestSuccess(ShengBean bean) {
                if (200 == bean.getCode()) {
                    // A new dialog is built on each call, so each tap starts from the province
                    // list.
                    dialog = new BottomSelectorDialog(FriendReleaseLinesActivity.this);
                    //参数顺序为 省、市、县/区、街道
                    dialog.setOnAddressSelectedListener(FriendReleaseLinesActivity.this);
                    List<ShengBean.ContentBean> content = bean.getContent();
                    List<Province> provinceList = new ArrayList<>();
                    for (int i = 0; i < content.size(); i++) {
                        Province province = new Province();
                        province.id = content.get(i).getCODE_PROV();
                        province.name = content.get(i).getNAME_PROV();
                        provinceList.add(province);
                        dialog.getSelector().setProvinces(provinceList);
                    }
                    dialog.show();
                }
            }

            @Override
            public void requestError(String errorMsg, int what) {
            }
        });
    }


    /**
     * Returns the activity itself as its Context.
     */
    public Context getContext() {
        return FriendReleaseLinesActivity.this;
    }

    /**
     * Starts publishing: an empty grid stops with a toast, otherwise both result maps are cleared
     * and the first stage is started for each image with its own timestamp key.
     */
    private void submit() {
        ArrayList<LocalMedia> infoSelectListTop = mAdapter.getData();
        if (infoSelectListTop.size() == 0) {
            showToastShort("请选择图片");
            return;
        }
        // Clearing both maps keeps results from an earlier attempt from counting toward this one's
        // completion checks.
        pictureMap1.clear();
        pictureMap.clear();
        for (int i = 0; i < infoSelectListTop.size(); i++) {
            long timeStamp = Calendar.getInstance().getTimeInMillis();
            try {
                // Sleeping 1 ms after taking the timestamp makes the next image's key come from a
                // later millisecond, so two images do not share a key.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The same adapter list is passed as both the top and bottom list, the type name is
            // sent as attribute, and cost, purchase, itinerary and the two count fields go out as
            // empty strings.
            upLoadPicToQiNiuFirst("pic_" + timeStamp + ".jpg", i, tvTripName.getText().toString(), tvGoodsType.getText().toString(), tvTripContent.getText().toString(),
                    "", "", "", tvChooseCity.getText().toString(), infoSelectListTop, infoSelectListTop, "", "");
        }
    }
}
