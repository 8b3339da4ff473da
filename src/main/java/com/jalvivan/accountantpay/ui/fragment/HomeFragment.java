/*
 * Builds the home screen: a rotating banner, a strip of course-category tabs shown twice, and four
 * grids of course resources, each grid fed by its own list. Loading runs as a chain of presenter
 * callbacks. initView sends a login request, and a successful login stores the token and asks for
 * account info. That answer calls initData, which requests the banners, the category tree and the
 * app version. The category answer fills tabList and sends one resource request per tab index, and
 * each of the four list answers fills one list and binds its grid. Tab clicks scroll to four
 * anchor images, on API 23 and later scrolling moves the tab highlight back, and an EventBus event
 * shows or hides the prompt bar.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.adapter.GlideImageLoader;
import com.jalvivan.accountantpay.base.BaseMvpFragment;
import com.jalvivan.accountantpay.bean.CloseTsMessage;
import com.jalvivan.accountantpay.bean.CourseTreeBean;
import com.jalvivan.accountantpay.bean.ResListBean;
import com.jalvivan.accountantpay.bean.User;
import com.jalvivan.accountantpay.bean.UserInfo;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.BannerListResponse;
import com.jalvivan.accountantpay.response.LoginResponse;
import com.jalvivan.accountantpay.response.ResListBySubResponse;
import com.jalvivan.accountantpay.response.ResListEssentialResponse;
import com.jalvivan.accountantpay.response.ResListResponse;
import com.jalvivan.accountantpay.response.ResVideoListResponse;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.response.VideoCourseResponse;
import com.jalvivan.accountantpay.ui.activity.LoginActivity;
import com.jalvivan.accountantpay.ui.activity.NotLoginActivity;
import com.jalvivan.accountantpay.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountantpay.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.accountantpay.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.accountantpay.ui.view.MScrollView;
import com.jalvivan.accountantpay.ui.view.NoScrollGridView;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.Constants;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import update.UpdateAppUtils;

/**
 * 描述：首页
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {

    /**
     * Top banner, filled from images by startBanner. That runs once with an empty list at setup
     * and again after each successful banner response.
     */
    public Banner banner;
    /**
     * grid_view, grid_view1, grid_view2 and grid_view3 show oneList, twoList, threeList and
     * fourList, in that order.
     */
    public NoScrollGridView grid_view,grid_view1,grid_view2,grid_view3;
    private HomeGridViewAdapter gridViewAdapter;
    private TwoGridViewAdapter gridViewAdapter1;
    private ThreeGridViewAdapter gridViewAdapter2;
    private FourGridViewAdapter gridViewAdapter3;
    /**
     * Background image URLs of the banners. The list is replaced as a whole only when a banner
     * response holds at least one entry.
     */
    private List<String> images = new ArrayList<>();
    private MySharedPreferences mySharedPreferences;
    private Context mContext;
    /**
     * Host activity, set in onAttach and cleared in onDetach. The version callback looks up the
     * member view through it.
     */
    private Activity con;
    /**
     * fl_ts is the prompt bar, toggled by login state and by CloseTsMessage. fl_top is handed to
     * the scroll view in initView.
     */
    public FrameLayout fl_ts,fl_top;
    /**
     * Retries left after a failed login. Failures count it from 2 to 1 and from 1 to 0, each
     * sending a new request. A third failure in a row shows the server message, and a success sets
     * it back to 2.
     */
    private int loginRetries = 2;

    public MScrollView my_scrollView;
    public ImageView img_tab01,img_tab02,img_tab03,img_tab04;
    /**
     * Each of these lists is only appended to by its callback and read by position by the matching
     * grid adapter and click listener.
     */
    private List<ResVideoListResponse.ResListResponseInfo> oneList = new ArrayList<>();
    private List<ResListResponse.ResListResponseInfo> twoList = new ArrayList<>();
    private List<ResListBySubResponse.ResListBySubResponseInfo> threeList = new ArrayList<>();
    private List<ResListEssentialResponse.ResListEssentialResponseInfo> fourList = new ArrayList<>();
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    public RecyclerView recyclerView,recyclerView1;
    /**
     * Category tabs, shown by myRecyclerViewAdapter in both recyclerView and recyclerView1. The
     * flag set by setSel marks the highlighted tab, and tab index i matches anchor img_tab0(i+1).
     */
    private List<VideoCourseResponse.VideoCourseBean> tabList = new ArrayList<>();

    /**
     * con is taken here, before the views are built, so it is set by the time network callbacks
     * arrive.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        con = getActivity();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // mContext must be set before initView, because the shared preferences and the adapters'
        // inflaters use it.
        mContext = getBindingActivity();
        grid_view.setFocusable(false);
        grid_view1.setFocusable(false);
        grid_view2.setFocusable(false);
        grid_view3.setFocusable(false);
        // initView sends the login request. The EventBus registration that follows is paired with
        // the unregister in onDestroyView.
        initView();
        EventBus.getDefault().register(this);//订阅者注册
        // This first start shows an empty banner; the banner callback calls startBanner again once
        // URLs are known.
        startBanner();
    }

    private void initView() {
        // One preferences file serves loginType and every callback that stores values. It is
        // created before login() because loginType reads it.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // Starts the callback chain; nothing else is requested until this login succeeds.
        mPresenter.login(loginType());
        gridViewAdapter = new HomeGridViewAdapter();
        gridViewAdapter1 = new TwoGridViewAdapter();
        gridViewAdapter2 = new ThreeGridViewAdapter();
        gridViewAdapter3 = new FourGridViewAdapter();
        // The bar is only ever shown here; hiding it is left to onEvent.
        if(!CommUtils.isLogin(mContext)){//没有真实登录
            fl_ts.setVisibility(View.VISIBLE);
        }
        myRecyclerViewAdapter = new MyRecyclerViewAdapter();
        my_scrollView.setV1(fl_top);
        // One listener serves both tab strips because they share this adapter.
        myRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // After this loop exactly one tab is selected, the clicked one.
                for (int i = 0; i < tabList.size(); i++) {
                    if(i == position){
                        tabList.get(i).setSel(true);
                    }else{
                        tabList.get(i).setSel(false);
                    }
                }
                myRecyclerViewAdapter.notifyDataSetChanged();
                // The anchor is placed just below the tab strip and the status bar. Example: strip
                // 120 px, status bar 60 px and img_tab03 top at 2000 px give scrollTo(0, 1820).
                int heightTop = recyclerView1.getHeight() + CommUtils.getStatusBarHeight(getBindingActivity());
                // Only positions 0 to 3 have anchors. A click on a later tab changes the highlight
                // but does not scroll.
                if(position == 0){
                    my_scrollView.scrollTo(0, img_tab01.getTop() - heightTop);
                }else if(position == 1){
                    my_scrollView.scrollTo(0, img_tab02.getTop() - heightTop);
                }else if(position == 2){
                    my_scrollView.scrollTo(0, img_tab03.getTop() - heightTop);
                }else if(position == 3){
                    my_scrollView.scrollTo(0, img_tab04.getTop() - heightTop);
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23 (M). Below that, the tab
        // highlight does not follow scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            my_scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener()
            {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
                {
                    // Filled with the scroll view's hit rect, then overwritten by each
                    // getLocalVisibleRect call; only the boolean results are used.
                    Rect scrollBounds = new Rect();
                    my_scrollView.getHitRect(scrollBounds);
                    // The four checks run in order, and each one that finds its anchor partly on
                    // screen overwrites the previous choice, so the last visible anchor wins.
                    // Example: with img_tab02 and img_tab03 both partly visible, tab 2 ends
                    // selected and both strips scroll to position 2.
                    if (img_tab01.getLocalVisibleRect(scrollBounds)){
                        for (int i = 0; i < tabList.size(); i++) {
                            if(i == 0){
                                tabList.get(i).setSel(true);
                            }else{
                                tabList.get(i).setSel(false);
                            }
                        }
                        // Both strips are kept at the same position as the highlighted tab.
                        recyclerView.scrollToPosition(0);
                        recyclerView1.scrollToPosition(0);
                    }
                    if (img_tab02.getLocalVisibleRect(scrollBounds)){
                        for (int i = 0; i < tabList.size(); i++) {
                            if(i == 1){
                                tabList.get(i).setSel(true);
                            }else{
                                tabList.get(i).setSel(false);
                            }
                        }
                        recyclerView.scrollToPosition(1);
                        recyclerView1.scrollToPosition(1);
                    }
                    if (img_tab03.getLocalVisibleRect(scrollBounds)){
                        for (int i = 0; i < tabList.size(); i++) {
                            if(i == 2){
                                tabList.get(i).setSel(true);
                            }else{
                                tabList.get(i).setSel(false);
                            }
                        }
                        recyclerView.scrollToPosition(2);
                        recyclerView1.scrollToPosition(2);
                    }
                    if (img_tab04.getLocalVisibleRect(scrollBounds)){
                        for (int i = 0; i < tabList.size(); i++) {
                            if(i == 3){
                                tabList.get(i).setSel(true);
                            }else{
                                tabList.get(i).setSel(false);
                            }
                        }
                        recyclerView.scrollToPosition(3);
                        recyclerView1.scrollToPosition(3);
                    }
                    // One redraw after all checks covers both strips through the shared adapter.
                    // It runs even when no anchor is visible and the selection is unchanged.
                    myRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Runs only from the account-info callback, that is after a successful login that returned a
     * token.
     */
    private void initData(){
        mPresenter.getBannerList();//Banner
        //课程树
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        CourseTreeBean.CourseTreeInfo courseTreeInfo = new CourseTreeBean.CourseTreeInfo(1);
        courseTreeBean.setParam(courseTreeInfo);
        // The category answer arrives in httpCallback(VideoCourseResponse), which starts the four
        // grid requests.
        mPresenter.getCourseTree(courseTreeBean);
        // The version check may stop early when offline; the banner and tree requests have already
        // been sent by then.
        getGetAppVersion();
    }

    /**
     * 切换提示栏显示
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage message) {
        // isTs true hides the prompt bar and false shows it. Delivery is on the main thread, as
        // the view call needs.
        if(message.isTs()){
            fl_ts.setVisibility(View.GONE);
        }else{
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initViewAndData, so events stop arriving before the views go
        // away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //登录
    private User loginType() {
        // Builds the login request from stored state. The type codes set here are 2 for a device
        // login with a uuid, 3 for a stored Wechat.NAME login and 4 for QQ.NAME, the last two with
        // the stored user id.
        User user = new User();
        UserInfo userInfo = new UserInfo();
        String uuid,id;
        // A stored "isLogin" true together with a stored id selects a third-party login; every
        // other case builds a device login.
        boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
        if(isLogin){
            String type = (String) mySharedPreferences.getValue("loginType", "");
            id = (String) mySharedPreferences.getValue("userId", "");
            // The login is marked as done but no user id is stored. In that case the code falls
            // back to device login and clears the shared preferences but for the device uuid, so
            // the next call takes the not-logged-in branch with the same uuid.
            if (TextUtils.isEmpty(id)) {
                uuid = (String) mySharedPreferences.getValue("uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    // Used only when no uuid has been stored; it is kept below.
                    uuid = CommUtils.getUniqueID(mContext);//真实设备号
                }
                userInfo.setType(2);
                userInfo.setUnionInfo(uuid);
                mySharedPreferences.clear();
                mySharedPreferences.putValue("uuid", uuid);
            }else{
                // Any other stored login type with a non-empty id leaves both type and union info
                // unset on the request.
                if(Wechat.NAME.equals(type)){//微信登录
                    userInfo.setType(3);
                    userInfo.setUnionInfo(id);
                }else if(QQ.NAME.equals(type)){
                    userInfo.setType(4);
                    userInfo.setUnionInfo(id);
                }
            }
        }else{
            // Unlike the branch above, no uuid is generated here; the stored value is sent as
            // read.
            uuid = (String) mySharedPreferences.getValue("uuid", "");
            userInfo.setType(2);
            userInfo.setUnionInfo(uuid);
        }
        // The same app id string is sent with the version check.
        userInfo.setAppId("YOUR_APP_ID");
        user.setParam(userInfo);
        return user;
    }

    public void btn_Login_Click(View view) {
        // Only the tv_msdl id is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.tv_msdl:// 登录
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    //用于 Fragment 或 Activity 接收权限处理结果的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The generated dispatcher routes the result to initPermisson when it is granted and to
        // onPermissionDenied when it is refused.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(HomeFragment.this, requestCode, grantResults);
    }

    /**
     * Runs once READ_PHONE_STATE is held. The check is started from the login callback after a
     * token arrives.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void initPermisson() {

    }

    /**
     * 获取权限失败执行的方法
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onPermissionDenied() {
        // Only a toast. The account request was sent right after the permission check started, so
        // loading goes on either way.
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }


    /**
     * 检查版本更新
     */
    private void getGetAppVersion() {
        // When offline this shows a toast and sends no request, so the member view and the update
        // prompt are left as they are.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The installed version name is sent together with the app id.
        String versionName = CommUtils.getVersionName(mContext);
        VersionUpdataBean.VersionUpdataInfo versionUpdataInfo = new VersionUpdataBean.VersionUpdataInfo("YOUR_APP_ID", versionName);
        versionUpdataBean.setParam(versionUpdataInfo);
        mPresenter.settingVersion(versionUpdataBean);
    }

    //接口请求回调
    @Override
    public void httpCallback(@NonNull LoginResponse loginResponse) {
        // Handles the login answer: on success it stores the token, starts the permission check
        // and asks for account info; on failure it retries or reports.
        if(loginResponse.isSuccess()){//成功
            loginRetries = 2;
            String token = loginResponse.getResult();
            // An empty token ends the chain here: no permission check and no account request, so
            // initData is never reached.
            if(!TextUtils.isEmpty(token)){
                mySharedPreferences.putValue("token", token);
                HomeFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(HomeFragment.this);//获取权限
                mPresenter.getAccountInformation();//账户相关信息
            }
        }else{//失败
            // Each retry rebuilds the request with loginType, which may send different values
            // after that method clears the preferences.
            if(loginRetries == 0){
                ToastUtils.shortShowStr(mContext, loginResponse.getMsg());
            }else{
                loginRetries--;
                mPresenter.login(loginType());
            }

        }
    }

    //版本更新
    @Override
    public void httpCallback(@NonNull VersionUpdataResponse versionUpdataResponse) {
        // Handles the version answer: it stores the member switch, offers an update when a URL is
        // present, then shows or hides the member entry.
        boolean success = versionUpdataResponse.isSuccess();
        if(success){
            VersionUpdataResponse.VersionUpdataInfo versionUpdataInfo = versionUpdataResponse.getResult();
            if(versionUpdataInfo != null){
                String apkUrl = versionUpdataInfo.getUrl();
                String isOpenVIP = versionUpdataInfo.getIfPay();//判断是否开启会员
                // Stored whether or not an update URL is present.
                mySharedPreferences.putValue("isOpenMember", isOpenVIP);
                // An empty URL means no update dialog, but the member view below is still set.
                if(!TextUtils.isEmpty(apkUrl)){
                    mySharedPreferences.putValue("apkUrl", apkUrl);
                    String vRemark = versionUpdataInfo.getvRemark();
                    String vType = versionUpdataInfo.getvType();

                    //设置配置
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.update_version);

                    UpdateConfig updateConfig = new UpdateConfig();
                    // vType "1" makes the update forced; any other value, null included, makes it
                    // optional.
                    if("1".equals(vType)){//强制更新
                        updateConfig.setForce(true);
                    }else{
                        updateConfig.setForce(false);
                    }
                    // Fixed title and text are used when the server leaves them empty. A literal
                    // backslash-n pair in the remark becomes a real line break, so "a\nb" as sent
                    // shows as two lines.
                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(apkUrl)
                            .updateTitle(TextUtils.isEmpty(versionUpdataInfo.getName()) ? "Excel会计办公应用实战课" : versionUpdataInfo.getName())
                            .updateContent(TextUtils.isEmpty(vRemark) ? "1、修复部分已知bug。" : vRemark.replace("\\n", "\n"))
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();
                }
                //判断是否开启会员
                if("1".equals(isOpenVIP)){//开启会员
                    con.findViewById(R.id.l_zh).setVisibility(View.VISIBLE);
                }else{
                    con.findViewById(R.id.l_zh).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity taken in onAttach.
        con = null;
    }

    //账户相关信息
    @Override
    public void httpCallback(@NonNull AccountInformationResponse accountInformationResponse) {
        // Stores the account fields and continues the chain into initData.
        boolean success = accountInformationResponse.isSuccess();
        if(success){
            AccountInformationResponse.AccountInformationInfo accountInformationInfo = accountInformationResponse.getResult();
            if(accountInformationInfo != null){
                // Id, level and due time are stored before initData runs, so they are in
                // preferences by the time the home data requests go out.
                mySharedPreferences.putValue("MemberUser", accountInformationInfo.getId());//用户id
                mySharedPreferences.putValue("level", accountInformationInfo.getLevel());//是否会员
                mySharedPreferences.putValue("dueTime", accountInformationInfo.getDueTime());//到期时间
                // Only a non-null result leads to initData. A failed or empty answer leaves the
                // banner, tabs and grids unloaded.
                initData();
            }
        }
    }

    /**
     * Tab click callback; it receives the adapter position of the tapped item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A single instance backs both tab strips, so one notifyDataSetChanged restyles both.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        /**
         * Null until initView sets it; clicks before that are dropped by the null check in
         * ViewHolder.
         */
        private OnItemClickListener onItemClickListener = null;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.sy_tab_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Selected tabs get the text_0043A8 color with 18 sp bold text; the others get
            // text_8AB8FE with 15 sp regular text.
            VideoCourseResponse.VideoCourseBean tab = tabList.get(position);
            if(tab != null){
                holder.tv_name.setText(tab.getName());
                if(tab.isSel()){
                    holder.tv_name.setBackgroundColor(getResources().getColor(R.color.text_0043A8));
                    holder.tv_name.setTextSize(18);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    holder.tv_name.setBackgroundColor(getResources().getColor(R.color.text_8AB8FE));
                    holder.tv_name.setTextSize(15);
                    holder.tv_name.setTypeface(Typeface.DEFAULT);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Both strips read the same count from tabList.
            return tabList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            TextView tv_name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The holder listens on the whole item view, not just the text.
                itemView.setOnClickListener(this);
                tv_name = itemView.findViewById(R.id.tv_name);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while an item is being removed.
                    // In that case no index matches in the initView loop, and every tab is
                    // cleared.
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }


    //课程分类
    @Override
    public void httpCallback(@NonNull VideoCourseResponse videoCourseResponse) {
        // Handles the category answer: it fills tabList, sends one resource request per tab, and
        // binds both tab strips.
        if(videoCourseResponse.isSuccess()){
            List<VideoCourseResponse.VideoCourseBean> resultList = videoCourseResponse.getList();
            // An empty or missing list leaves both strips without an adapter.
            if(resultList != null && resultList.size() > 0){
                tabList.addAll(resultList);
                // The first tab starts highlighted, matching the top of the page.
                tabList.get(0).setSel(true);
                //查询课程
                for (int i = 0; i < tabList.size(); i++) {
                    initJxkc(i + 1, tabList.get(i).getId());
                }
                // Each RecyclerView needs its own layout manager, even though the adapter is
                // shared.
                recyclerView.setLayoutManager(new LinearLayoutManager(getBindingActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(myRecyclerViewAdapter);

                recyclerView1.setLayoutManager(new LinearLayoutManager(getBindingActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView1.setAdapter(myRecyclerViewAdapter);
            }
        }
    }

    /**
     * Maps type 1 to getVideoList, 2 to getResList, 3 to getResListBySub and 4 to
     * getEssentialListBySub, each with the tab id as the only parameter. The answers come back in
     * the four list callbacks below, and any other type sends nothing.
     */
    private void initJxkc(int type,String id) {
        if(type == 1){
            ResListBean resListBean = new ResListBean();
            ResListBean.ResListInfo resListInfo = new ResListBean.ResListInfo(id);
            resListBean.setParam(resListInfo);
            mPresenter.getVideoList(resListBean);
        }else if(type == 2){
            ResListBean resListBean = new ResListBean();
            ResListBean.ResListInfo resListInfo = new ResListBean.ResListInfo(id);
            resListBean.setParam(resListInfo);
            mPresenter.getResList(resListBean);
        }else if(type == 3){
            ResListBean resListBean = new ResListBean();
            ResListBean.ResListInfo resListInfo = new ResListBean.ResListInfo(id);
            resListBean.setParam(resListInfo);
            mPresenter.getResListBySub(resListBean);
        }else if(type == 4){
            ResListBean resListBean = new ResListBean();
            ResListBean.ResListInfo resListInfo = new ResListBean.ResListInfo(id);
            resListBean.setParam(resListInfo);
            mPresenter.getEssentialListBySub(resListBean);
        }
    }

    //Banner列表
    @Override
    public void httpCallback(@NonNull BannerListResponse bannerListResponse) {
        if(bannerListResponse.isSuccess()){
            List<BannerListResponse.BannerListInfo> bannerInfo = bannerListResponse.getList();
            // An empty answer keeps the previous URLs, and startBanner still runs, restarting the
            // banner with them.
            if(bannerInfo != null && bannerInfo.size() > 0){
                // Cleared before the refill so a repeated answer does not duplicate slides.
                images.clear();
                for (int i = 0; i < bannerInfo.size(); i++) {
                    BannerListResponse.BannerListInfo bannerListInfo = bannerInfo.get(i);
                    images.add(bannerListInfo.getBgUrl());
                }
            }
            startBanner();
        }
    }

    @Override
    public void httpCallback(@NonNull ResVideoListResponse videoResponse) {
        // Type 1 answer; it fills oneList and binds grid_view with its click handler.
        if(videoResponse.isSuccess()){
            List<ResVideoListResponse.ResListResponseInfo> resultList = videoResponse.getList();
            // The adapter and listener are attached only once data exists, so an empty answer
            // leaves the grid without an adapter.
            if(resultList != null && resultList.size() > 0){
                oneList.addAll(resultList);
                grid_view.setAdapter(gridViewAdapter);
                grid_view.setOnItemClickListener(new OneGridView());
            }
        }
    }

    @Override
    public void httpCallback(@NonNull ResListBySubResponse resListBySubResponse) {
        // Type 3 answer; it fills threeList and binds grid_view2.
        if(resListBySubResponse.isSuccess()){
            List<ResListBySubResponse.ResListBySubResponseInfo> resultList = resListBySubResponse.getList();
            if(resultList != null && resultList.size() > 0){
                threeList.addAll(resultList);
                grid_view2.setAdapter(gridViewAdapter2);
                grid_view2.setOnItemClickListener(new ThreeGridView());
            }
        }
    }

    @Override
    public void httpCallback(@NonNull ResListResponse resListResponse) {
        // Type 2 answer; it fills twoList and binds grid_view1.
        if(resListResponse.isSuccess()){
            List<ResListResponse.ResListResponseInfo> resultList = resListResponse.getList();
            if(resultList != null && resultList.size() > 0){
                twoList.addAll(resultList);
                grid_view1.setAdapter(gridViewAdapter1);
                grid_view1.setOnItemClickListener(new TwoGridView());
            }
        }
    }

    @Override
    public void httpCallback(@NonNull ResListEssentialResponse resListEssentialResponse) {
        // Type 4 answer; it fills fourList and binds grid_view3.
        if(resListEssentialResponse.isSuccess()){
            List<ResListEssentialResponse.ResListEssentialResponseInfo> resultList = resListEssentialResponse.getList();
            if(resultList != null && resultList.size() > 0){
                fourList.addAll(resultList);
                grid_view3.setAdapter(gridViewAdapter3);
                grid_view3.setOnItemClickListener(new FourGridView());
            }
        }
    }

    /**
     * 开始轮播
     */
    private void startBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void httpError(@NonNull String errorMsg) {
        // Every request error shows the same generic message. errorMsg is not shown and nothing is
        // retried, the login included.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @LayoutRes
    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the video player along with the fragment. The analytics page start here pairs
        // with the page end in onPause.
        JzvdStd.goOnPlayOnResume();
        MobclickAgent.onPageStart("首页Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //切出时暂停播放
        JzvdStd.goOnPlayOnPause();
        MobclickAgent.onPageEnd("首页Fragment");
    }

    /**
     * Row holder shared by all four grid adapters, which inflate the same item layout and fill the
     * same four views.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_title,tv_sc_sum,tv_lljl;
    }

    /**
     * Rows of oneList for grid_view. getItem gives the Integer 0 instead of an item when the list
     * is empty.
     */
    public class HomeGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return oneList == null ? 0 : oneList.size();
        }

        @Override
        public Object getItem(int position) {
            return oneList.size() > 0 ? oneList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout and caches its views in the tag, and a recycled row
            // reuses the cached holder, so every row here must come from this layout.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                holder.tv_lljl = convertView.findViewById(R.id.tv_lljl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ResVideoListResponse.ResListResponseInfo resVideoListInfo = oneList.get(position);
            if (resVideoListInfo != null){
                Util.displayRoundedImgView(mContext, holder.img_tp, resVideoListInfo.getCoverImgUrl(), R.mipmap.sc_default);
                holder.tv_title.setText(resVideoListInfo.getName());
                // The star count shows as a plain number, and the view count is followed by the 学习
                // suffix: 120 views show as "120学习".
                holder.tv_sc_sum.setText(String.format("%d", resVideoListInfo.getStarTimes()));
                holder.tv_lljl.setText(String.format("%d学习", resVideoListInfo.getViewTimes()));
            }
            return convertView;
        }
    }

    /**
     * Opens the tapped item of oneList. Logged-out users go to NotLoginActivity, and logged-in
     * users need a non-empty id or they get the w_res message.
     */
    public class OneGridView implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            ResVideoListResponse.ResListResponseInfo resVideoListInfo = oneList.get(p);
            if(CommUtils.isLogin(mContext)){
                if (resVideoListInfo != null && !TextUtils.isEmpty(resVideoListInfo.getId())) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", resVideoListInfo.getId());
                    intent.putExtra("parentId", resVideoListInfo.getParentId());
                    intent.putExtra("xjgk", "xjgk");
                    // orderNo counts from 1 and pos from 0, so orderNo 3 sends pos 2.
                    intent.putExtra("pos", resVideoListInfo.getOrderNo() - 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Same row binding as HomeGridViewAdapter, over twoList for grid_view1.
     */
    public class TwoGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return twoList == null ? 0 : twoList.size();
        }

        @Override
        public Object getItem(int position) {
            return twoList.size() > 0 ? twoList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                holder.tv_lljl = convertView.findViewById(R.id.tv_lljl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ResListResponse.ResListResponseInfo resVideoListInfo = twoList.get(position);
            if (resVideoListInfo != null){
                Util.displayRoundedImgView(mContext, holder.img_tp, resVideoListInfo.getCoverImgUrl(), R.mipmap.sc_default);
                holder.tv_title.setText(resVideoListInfo.getName());
                holder.tv_sc_sum.setText(String.format("%d", resVideoListInfo.getStarTimes()));
                holder.tv_lljl.setText(String.format("%d学习", resVideoListInfo.getViewTimes()));
            }
            return convertView;
        }
    }

    /**
     * Same flow as OneGridView, for twoList.
     */
    public class TwoGridView implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            ResListResponse.ResListResponseInfo resListInfo = twoList.get(p);
            if(CommUtils.isLogin(mContext)){
                if (resListInfo != null && !TextUtils.isEmpty(resListInfo.getId())) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", resListInfo.getId());
                    intent.putExtra("parentId", resListInfo.getParentId());
                    intent.putExtra("xjgk", "xjgk");
                    intent.putExtra("pos", resListInfo.getOrderNo() - 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Same row binding, over threeList for grid_view2.
     */
    public class ThreeGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return threeList == null ? 0 : threeList.size();
        }

        @Override
        public Object getItem(int position) {
            return threeList.size() > 0 ? threeList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                holder.tv_lljl = convertView.findViewById(R.id.tv_lljl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ResListBySubResponse.ResListBySubResponseInfo resListBySubResponseInfo = threeList.get(position);
            if (resListBySubResponseInfo != null){
                Util.displayRoundedImgView(mContext, holder.img_tp, resListBySubResponseInfo.getCoverImgUrl(), R.mipmap.sc_default);
                holder.tv_title.setText(resListBySubResponseInfo.getName());
                holder.tv_sc_sum.setText(String.format("%d", resListBySubResponseInfo.getStarTimes()));
                holder.tv_lljl.setText(String.format("%d学习", resListBySubResponseInfo.getViewTimes()));
            }
            return convertView;
        }
    }

    /**
     * Same flow as OneGridView, for threeList.
     */
    public class ThreeGridView implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            ResListBySubResponse.ResListBySubResponseInfo resListInfo = threeList.get(p);
            if(CommUtils.isLogin(mContext)){
                if (resListInfo != null && !TextUtils.isEmpty(resListInfo.getId())) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", resListInfo.getId());
                    intent.putExtra("parentId", resListInfo.getParentId());
                    intent.putExtra("xjgk", "xjgk");
                    intent.putExtra("pos", resListInfo.getOrderNo() - 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Same row binding, over fourList for grid_view3.
     */
    public class FourGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fourList == null ? 0 : fourList.size();
        }

        @Override
        public Object getItem(int position) {
            return fourList.size() > 0 ? fourList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                holder.tv_lljl = convertView.findViewById(R.id.tv_lljl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ResListEssentialResponse.ResListEssentialResponseInfo resListEssentialResponseInfo = fourList.get(position);
            if (resListEssentialResponseInfo != null){
                Util.displayRoundedImgView(mContext, holder.img_tp, resListEssentialResponseInfo.getCoverImgUrl(), R.mipmap.sc_default);
                holder.tv_title.setText(resListEssentialResponseInfo.getName());
                holder.tv_sc_sum.setText(String.format("%d", resListEssentialResponseInfo.getStarTimes()));
                holder.tv_lljl.setText(String.format("%d学习", resListEssentialResponseInfo.getViewTimes()));
            }
            return convertView;
        }
    }

    /**
     * Same flow as OneGridView, for fourList; pos is again orderNo minus 1.
     */
    public class FourGridView implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
            ResListEssentialResponse.ResListEssentialResponseInfo resListInfo = fourList.get(p);
            if(CommUtils.isLogin(mContext)){
                if (resListInfo != null && !TextUtils.isEmpty(resListInfo.getId())) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", resListInfo.getId());
                    intent.putExtra("parentId", resListInfo.getParentId());
                    intent.putExtra("xjgk", "xjgk");
                    intent.putExtra("pos", resListInfo.getOrderNo() - 1);
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }
}
