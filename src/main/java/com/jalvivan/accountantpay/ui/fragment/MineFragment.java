/*
 * Shows the user's profile screen: name and avatar from the "Shared" preferences when logged in,
 * the app version, and a member hint, and sends taps on its rows to other activities. The
 * version-check row goes through MineFragmentPermissionsDispatcher, and only with storage
 * permission held does getGetAppVersion ask the presenter. The answer arrives in httpCallback,
 * which stores ifPay as "isOpenMember" and, when a download url is present, starts UpdateAppUtils.
 * That stored flag is read back by showTvVip on every onResume, so a changed value shows the next
 * time the fragment resumes. EventBus, registered in initViewAndData and unregistered in
 * onDestroyView, pushes later name and icon changes into the header.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.adapter.GwhpPopupwindowAdapter;
import com.jalvivan.accountantpay.base.BaseMvpFragment;
import com.jalvivan.accountantpay.bean.EventBusMessage;
import com.jalvivan.accountantpay.bean.MarketPkgsBean;
import com.jalvivan.accountantpay.bean.VersionUpdataBean;
import com.jalvivan.accountantpay.response.VersionUpdataResponse;
import com.jalvivan.accountantpay.ui.activity.AboutUsActivity;
import com.jalvivan.accountantpay.ui.activity.DiscountCouponActivity;
import com.jalvivan.accountantpay.ui.activity.HelpFeedbackActivity;
import com.jalvivan.accountantpay.ui.activity.LoginActivity;
import com.jalvivan.accountantpay.ui.activity.MyCollectionActivity;
import com.jalvivan.accountantpay.ui.activity.MyShareActivity;
import com.jalvivan.accountantpay.ui.activity.SettingActivity;
import com.jalvivan.accountantpay.ui.activity.VipActivity;
import com.jalvivan.accountantpay.ui.activity.WebPrivacyPolicysTxActivity;
import com.jalvivan.accountantpay.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.accountantpay.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.accountantpay.ui.view.NoScrollGridView;
import com.jalvivan.accountantpay.ui.view.XCRoundImageView;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.Constants;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import update.UpdateAppUtils;

/**
 * The MVP view for this screen: the injected presenter answers version requests through
 * httpCallback or httpError.
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {

    /**
     * These six fields are set by MineFragment_ViewBinding and set back to null by its unbind, so
     * they can only be used while the view is bound.
     */
    @BindView(R.id.img_user)
    public XCRoundImageView img_user;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.tv_vesion)
    public TextView tv_vesion;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    @BindView(R.id.img_vip_logo)
    public ImageView img_vip_logo;

    /**
     * The hosting activity, taken in initViewAndData and used as the Context for preferences,
     * intents, toasts and dialogs.
     */
    private Context mContext;

    //声明一个保存数据的工具类
    private MySharedPreferences mySharedPreferences;
    /**
     * Read once in initView; a store installed later is not offered until the view is set up
     * again.
     */
    private ArrayList<MarketPkgsBean> installedMarketPkgs;
    /**
     * Last level read from preferences in showHyXx and passed to VipActivity as the "level" extra.
     */
    private String level;
    /**
     * Copy of the "isOpenMember" preference, refreshed by showTvVip on each resume; the ll_vip row
     * opens VipActivity only when it is "1".
     */
    private String isOpenMember;

    public MineFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initInject() {
        // Dagger injection sets mPresenter, which getGetAppVersion needs (see
        // MineFragment_MembersInjector).
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // The file name "Shared" must match wherever the userName, userIcon, level, isLogin and
        // isOpenMember keys are written, or these reads fall back to their defaults.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");



        //注册事件
        EventBus.getDefault().register(this);
        // mySharedPreferences must already exist here, and it must exist before onResume runs
        // showHyXx.
        initView();
    }

    private void initView() {

        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);// 当前手机上已安装的应用商店
        // When logged out, the header keeps whatever the layout shows for name and avatar.
        if (CommUtils.isLogin(mContext)) {
            String userIcon = (String) mySharedPreferences.getValue("userIcon", "");
            String userName = (String) mySharedPreferences.getValue("userName", "");
            tv_user_name.setText(userName);

            Util.displayCircleCropImgView(mContext, img_user, userIcon, R.mipmap.user_img);
        }
        String versionName = CommUtils.getVersionName(mContext);
        tv_vesion.setText(versionName);
    }

    /**
     * Each of these eleven views reaches this handler through a debounced listener attached by
     * MineFragment_ViewBinding.
     */
    @OnClick({R.id.ll_wdfx, R.id.ll_wdsc, R.id.ll_wdls, R.id.rl_gwhp, R.id.rl_bzfk, R.id.rl_yszc,
            R.id.rl_gywm, R.id.img_sz, R.id.rl_bbgx,R.id.rl_yhq,R.id.ll_vip})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.ll_wdfx://我的分享
                Intent intentWdfx = new Intent(mContext, MyShareActivity.class);
                // MyShareActivity is opened by two rows; only the "type" extra, "fx" here and
                // "xxls" below, tells them apart.
                intentWdfx.putExtra("type","fx");
                startActivity(intentWdfx);
                break;
            case R.id.ll_wdsc://我的收藏
                startActivity(new Intent(mContext, MyCollectionActivity.class));
                break;
            case R.id.ll_wdls://我的记录
                Intent intent = new Intent(mContext, MyShareActivity.class);
                intent.putExtra("type","xxls");
                startActivity(intent);
                break;
            case R.id.rl_gwhp://给我好评
                // Without any store installed there is nothing to pick, so a toast is shown
                // instead of an empty dialog.
                if (installedMarketPkgs != null && installedMarketPkgs.size() > 0) {//有应用商店
                    showSelectDialog();
                } else {//没有应用商店
                    ToastUtils.shortShowStr(mContext, "手机暂无应用商店");
                }
                break;
            case R.id.rl_bzfk://帮助反馈
                startActivity(new Intent(mContext, HelpFeedbackActivity.class));
                break;
            case R.id.rl_yszc://隐私政策
                startActivity(new Intent(mContext, WebPrivacyPolicysTxActivity.class));
                break;
            case R.id.rl_gywm://关于我们
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.img_sz://设置
                // Request code 10; onActivityResult resets the header when result code 10 comes
                // back.
                startActivityForResult(new Intent(mContext, SettingActivity.class), 10);
                break;
            case R.id.rl_bbgx://版本更新
                // With the permission held, the dispatcher calls initPermisson at once; otherwise
                // it asks the system and the answer comes back through onRequestPermissionsResult.
                MineFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
                break;
            case R.id.rl_yhq:
                startActivity(new Intent(mContext, DiscountCouponActivity.class));
                break;
            case R.id.ll_vip:
                // Logged out opens login; logged in with isOpenMember other than "1", for example
                // "0" or empty, the tap does nothing.
                if (CommUtils.isLogin(mContext)) {
                    if ("1".equals(isOpenMember)) {
                        Intent intent1 = new Intent(mContext, VipActivity.class);
                        intent1.putExtra("level", level);
                        startActivity(intent1);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})//申请存储权限
    void initPermisson() {
        // Reached only with WRITE_EXTERNAL_STORAGE held, by a direct call or after a grant routed
        // by the dispatcher.
        getGetAppVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding a grant would never reach initPermisson and a refusal would
        // never show the denial toast.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    private void getGetAppVersion() {
        // Without network no request is sent; only a toast is shown.
        if (!CommUtils.isNetworkAvailable(mContext)){
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        String versionName = CommUtils.getVersionName(mContext);
        // The current version name goes into the request together with a fixed app id string.
        VersionUpdataBean.VersionUpdataInfo versionUpdataInfo = new VersionUpdataBean.VersionUpdataInfo("YOUR_APP_ID", versionName);
        versionUpdataBean.setParam(versionUpdataInfo);
        // The reply comes back asynchronously in httpCallback or httpError.
        mPresenter.settingVersion(versionUpdataBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 10 puts the header back to its logged-out look: placeholder name, empty
        // hint, hidden VIP logo and default avatar.
        if (resultCode == 10) {
            tv_user_name.setText("未登录，登录更精彩");
            tv_vip.setText("");
            img_vip_logo.setVisibility(View.GONE);
            img_user.setImageResource(R.mipmap.user_img);
        }
    }

    /**
     * 选择应用商店
     */
    private void showSelectDialog() {
        // Builds a grid of the installed stores; picking one opens this app's detail page in that
        // store and closes the dialog.
        View inflate = View.inflate(mContext, R.layout.gwhp_popupwindow, null);
        NoScrollGridView grid_view = inflate.findViewById(R.id.grid_view);
        GwhpPopupwindowAdapter gwhpPopupwindowAdapter = new GwhpPopupwindowAdapter(mContext, installedMarketPkgs);
        grid_view.setAdapter(gwhpPopupwindowAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Display display = getBindingActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Transparent background, slide animation, bottom gravity and full display width make the
        // dialog sit as a bottom sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明
        window.setWindowAnimations(R.style.popupAnimation); //添加动画
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);//设置生效
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes installedMarketPkgs directly, so the adapter must list
                // stores in the same order as this list.
                MarketPkgsBean marketPkgsBean = installedMarketPkgs.get(position);
                CommUtils.launchAppDetail(mContext, CommUtils.getApkPkgName(mContext), marketPkgsBean.getPkgName());
                dialog.dismiss();
            }
        });
    }

    private void showDialog() {
        View dialog_item = View.inflate(mContext, R.layout.gwhp_dialog, null);
        ImageView img_no = dialog_item.findViewById(R.id.img_no);
        ImageView img_yes = dialog_item.findViewById(R.id.img_yes);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialog_item);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        img_no.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        img_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics page
        // start and end pair up.
        MobclickAgent.onPageStart("我的Fragment");
        // Re-reading here picks up member state saved by httpCallback or by other screens while
        // this one was paused.
        showHyXx();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的Fragment");
    }

    private void showHyXx() {
        //用户等级

        level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");//过期日期
        String s = showTvVip(level, dueTime);
        tv_vip.setText(s);
    }

    /**
     * Delivered on the main thread because it writes to views; an empty name or icon leaves the
     * current value, so one event can update just one of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage msg) {
        if (!TextUtils.isEmpty(msg.getUserName())) {
            tv_user_name.setText(msg.getUserName());
        }
        if (!TextUtils.isEmpty(msg.getUserIcon())) {
            Util.displayCircleCropImgView(mContext, img_user, msg.getUserIcon(), R.mipmap.user_img);
        }
    }


    /**
     * Also refreshes the cached isOpenMember field. Example: isLogin true and isOpenMember "1"
     * shows the logo and the hint text; isLogin true and "0" hides the logo and returns "".
     */
    private String showTvVip(String level, String dueTime) {

        String tempStr = "";
        boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
        String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        this.isOpenMember = isOpenMember;
        if (isLogin && "1".equals(isOpenMember)) {
            img_vip_logo.setVisibility(View.VISIBLE);
            tempStr = "更多课程，可点此了解";
        } else {
            img_vip_logo.setVisibility(View.GONE);
            tempStr = "";
        }
        return tempStr;
    }

    @Override
    public void onDestroyView() {
        //注销
        EventBus.getDefault().unregister(this);
        // Unregistering first means no onEvent call reaches the views while they are being torn
        // down.
        super.onDestroyView();
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        boolean code = response.isSuccess();
        if (code) {
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            if (result != null) {
                String url = result.getUrl();
                String ifPay = result.getIfPay();
                // Stored even when no update is offered; the screen shows it from the next
                // onResume, through showTvVip.
                mySharedPreferences.putValue("isOpenMember", ifPay);
                if (!TextUtils.isEmpty(url)) {
                    mySharedPreferences.putValue("apkUrl", url);
                    String vRemark = result.getvRemark();
                    String vType = result.getvType();

                    //自定义布局的参数
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");//设置自定义布局
                    uiConfig.setCustomLayoutId(R.layout.update_version);
                    //更新配置
                    UpdateConfig updateConfig = new UpdateConfig();
                    // Only "1" forces the update; any other value, null included, leaves it
                    // optional.
                    if ("1".equals(vType)) {
                        updateConfig.setForce(true);
                    } else {
                        updateConfig.setForce(false);
                    }
                    // Empty name and remark fall back to fixed texts. Literal backslash-n pairs in
                    // the remark become real line breaks, so "a\nb" as two characters between a
                    // and b shows as two lines.
                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(url)
                            .updateTitle(TextUtils.isEmpty(result.getName()) ? "Excel会计办公应用实战课" : result.getName())
                            .updateContent(TextUtils.isEmpty(vRemark) ? "1、修复部分已知bug。" : vRemark.replace("\\n", "\n"))
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();
                } else {
                    ToastUtils.shortShowStr(mContext, "已经是最新版本");
                }
            } else {
                ToastUtils.shortShowStr(mContext, "已经是最新版本");
            }
        } else {
            ToastUtils.shortShowStr(mContext, "已经是最新版本");
        }
    }

    @Override
    public void httpError(String msg) {
        // The server message is ignored; the user always sees the generic R.string.erro text.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
