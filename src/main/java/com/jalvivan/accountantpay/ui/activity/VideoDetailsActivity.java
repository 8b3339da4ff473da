/*
 * Shows one video resource with a chapter list, a favourite toggle, sharing and fullscreen
 * control. When the intent carries a parentId, the chapter tree is requested first. Its callback
 * keeps the entries that are not level 2, sorts them by orderNo, marks entry selPos and loads that
 * node. Otherwise resId is loaded directly. Each load goes through the presenter's
 * getResInformation. Its callback stores resInformationInfo, which playback, sharing and
 * favouriting all read. It then sets up the player and posts learning time. The favourite state
 * isEnshrine is flipped before its request and flipped back when the response fails.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.EnshrineBean;
import com.jalvivan.accountantpay.bean.LearningTimeBean;
import com.jalvivan.accountantpay.bean.ShareBean;
import com.jalvivan.accountantpay.bean.TreeListBean;
import com.jalvivan.accountantpay.response.ChapterResInformationResponse;
import com.jalvivan.accountantpay.response.EnshrineResponse;
import com.jalvivan.accountantpay.response.LearningTimeResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.ResInformationResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.accountantpay.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.accountantpay.ui.view.CustomMedia.JZMediaExo;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View
{

    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Null until the first successful ResInformationResponse arrives. Sharing, the favourite click
     * and both playVideo methods dereference it.
     */
    private ResInformationResponse.ResInformationInfo resInformationInfo;
    private String resId;
    private String parentId;
    /**
     * Id of the resource currently shown. Chapter clicks, the tree callback and onActivityResult
     * all reload through it.
     */
    private String nodeId;
    /**
     * Index into the sorted mList, not into the server's order. It starts from the "pos" extra and
     * moves on each chapter click.
     */
    private int selPos;
    /**
     * When true, a successful favourite change sets result code 10 on this activity.
     */
    private boolean isScJr;

    private MyAdapter myAdapter;
    private Context mContext;
    private MySharedPreferences mySharedPreferences;

    /**
     * Chapters other than the level 2 entry, sorted by orderNo. The adapter reads this same list,
     * so changes need notifyDataSetChanged.
     */
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    //是否收藏，1：收藏 2：取消
    private int isEnshrine = 2;
    /**
     * Favourite count shown in tv_sc_sum. It is taken from the server on each load, then adjusted
     * by one on each successful toggle.
     */
    private int starTimes = 0;
    private int orderNo;
    @BindView(R.id.tv_sc_sum)
    TextView tv_sc_sum;
    @BindView(R.id.img_sc)
    ImageView img_sc;
    @BindView(R.id.img_h_sc)
    ImageView img_h_sc;
    @BindView(R.id.fl_sp)
    FrameLayout fl_sp;
    private int paid = 0;
    private boolean isTs = true;
    /**
     * A value of "forbid", in any letter case, hides the start button and overlays the purchase
     * layout in playVideo().
     */
    private String resStatus;

    @Override
    protected void initInject()
    {
        // Fills mPresenter through the activity component. Every presenter call below depends on
        // it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData()
    {
        mContext = VideoDetailsActivity.this;
        // The "Shared" preferences are read again in share() for the stored apkUrl.
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        resId = getIntent().getStringExtra("resId");
        parentId = getIntent().getStringExtra("parentId");
        // Without a "pos" extra the first sorted chapter is selected when the tree arrives.
        selPos = getIntent().getIntExtra("pos", 0);
        orderNo = getIntent().getIntExtra("orderNo", 0);
        isScJr = getIntent().getBooleanExtra("isScJr", false);

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        // Without a parentId no tree request is sent and no chapter is listed: the resource
        // itself is loaded.
        if (!TextUtils.isEmpty(parentId))
        {
            TreeListBean treeListBean = new TreeListBean();
            treeListBean.setParam(new TreeListBean.TreeListInfo(parentId));
            mPresenter.treeList(treeListBean);
        }
        else
        {
            // With no chapter tree, the resource id itself serves as the node to load.
            nodeId = resId;
            initData(nodeId);
        }

        jzvdStd.mRetryBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry rebuilds the player with the JZMediaExo engine before starting.
                // playVideo() sets up the player with only a URL and title.
                playVideo(JZMediaExo.class);
                jzvdStd.startVideo();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions map straight onto mList because the list has no header rows.
                TreeListResponse.TreeListResponseInfo info = mList.get(position);
                if (info != null)
                {
                    nodeId = info.getId();
                    // An entry without an id shows the w_res toast and keeps the previous
                    // selection and highlight.
                    if (TextUtils.isEmpty(nodeId))
                    {
                        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        return;
                    }
                    initData(nodeId);
                    // Leaves exactly one entry selected. For example, clicking position 2 of 4
                    // rows marks index 2 true and indexes 0, 1 and 3 false, and sets selPos to 2.
                    for (int i = 0; i < mList.size(); i++)
                    {
                        if (i == position)
                        {
                            mList.get(i).setSelcet(true);
                            selPos = position;
                        }
                        else
                        {
                            mList.get(i).setSelcet(false);
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        });

        //全屏按钮点击
        jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // While the player has played to the end the fullscreen button does nothing.
                if (jzvdStd.state == Jzvd.STATE_AUTO_COMPLETE)
                {
                    return;
                }
                isWindowFullScreen();
            }
        });

    }

    /**
     * Every resource load passes through here. Its answer arrives in
     * httpCallback(ResInformationResponse).
     */
    private void initData(String resId)
    {
        mPresenter.getResInformation(resId);
    }

    //切换全屏与普通窗口
    private void isWindowFullScreen()
    {
        // Leaving fullscreen hides the in-player favourite icon img_h_sc, and entering shows it.
        if (jzvdStd.screen == Jzvd.SCREEN_FULLSCREEN)
        {
            // Leaves fullscreen through the player's own back handling.
            JzvdStd.backPress();
            img_h_sc.setVisibility(View.GONE);
        }
        else
        {
            jzvdStd.gotoScreenFullscreen();
            img_h_sc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches clicks by view id for back, share and both favourite views.
     */
    public void btn_Login_Click(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                onBackPressed();
                break;
            //分享
            case R.id.img_fx:
                showSelectDialog();
                break;
            //收藏
            case R.id.img_h_sc:
            case R.id.ll_sc:
                // The state is flipped before the request because the response callback reads
                // isEnshrine to pick its toast, icons and count change. For example, state 2 sends
                // 1 (favourite), and a failure puts it back to 2.
                if (isEnshrine == 1)
                {
                    isEnshrine = 2;
                }
                else
                {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                // Needs a loaded resource, since the id comes from resInformationInfo.
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(resInformationInfo.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the result code is checked. Any activity finishing with code 10, such as the one
        // opened from the purchase overlay, reloads the current node so a changed resStatus is
        // picked up.
        if (resultCode == 10)
        {
            initData(nodeId);
        }
    }

    //分享至微信的提示弹窗
    private void showDialog()
    {
        // The dialog is transparent and cannot be closed by touching outside. Its only button
        // dismisses it, then shares to WeChat if the app is installed.
        View view = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tv_ljyq = view.findViewById(R.id.tv_ljyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_ljyq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                if (Util.isWeixinAvilible(mContext))
                {
                    share(Wechat.NAME);
                }
                else
                {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
            }
        });

    }

    private void showSelectDialog()
    {
        // Bottom sheet with three share targets: QQ, WeChat friends and WeChat moments.
        View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);

        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);

        //创建AlertDialog构造器
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        //设置View
        builder.setView(view);
        //创建Dialog
        final android.app.AlertDialog dialog = builder.create();
        // The dialog is shown before its window attributes are changed. The gravity, animation and
        // full display width are then applied to that window.
        dialog.show();
        //获得Dialog的Window
        Display display = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        //设置弹窗位置
        WindowManager.LayoutParams wlp = window.getAttributes();
        //设置dialog背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置dialog动画
        window.setWindowAnimations(R.style.popupAnimation);
        //设置window显示位置
        wlp.gravity = Gravity.BOTTOM;
        //设置宽度为屏幕的width
        wlp.width = display.getWidth();
        //window设置对应属性
        dialog.getWindow().setAttributes(wlp);

        // Each target checks that its client is installed, shares or shows a toast, then dismisses
        // the dialog in both cases.
        ll_qq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Util.isQQClientAvailable(mContext))
                {
                    share(QQ.NAME);
                }
                else
                {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Util.isWeixinAvilible(mContext))
                {
                    share(Wechat.NAME);
                }
                else
                {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Util.isWeixinAvilible(mContext))
                {
                    share(WechatMoments.NAME);
                }
                else
                {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    //分享到指定平台
    private void share(String shareWay)
    {
        // The link shared is the stored apkUrl. When none is stored, the fixed link on the line
        // below is used.
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String imagePath = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform platform = ShareSDK.getPlatform(shareWay);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Title and text come from the loaded resource. The image is a local path taken from the
        // assets share_icon.png, with the launcher icon passed as the alternative.
        sp.setText(resInformationInfo.getDetail());
        sp.setTitle(resInformationInfo.getName());
        String url = TextUtils.isEmpty(apkUrl) ? "http://app.example/group1/M00/00/00/dxchw18ePbyAT1syAG8-z7YfnuM106.apk" : apkUrl;
        sp.setUrl(url);
        sp.setImagePath(imagePath);
        sp.setShareType(2);
        platform.setPlatformActionListener(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {
                // Only a completed share reports the resource id to the server through the
                // presenter. Errors and cancels just show a toast.
                ToastUtils.shortShowStr(mContext, "分享成功");
                ShareBean shareBean = new ShareBean();
                shareBean.setParam(new ShareBean.ShareInfo(resInformationInfo.getId()));
                mPresenter.share(shareBean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i)
            {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });
        platform.share(sp);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops and releases every player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed()
    {
        // The player consumes the back press when it has a screen to return from, such as
        // fullscreen. The in-player favourite icon is then hidden and the activity stays.
        if (Jzvd.backPress())
        {
            img_h_sc.setVisibility(View.GONE);
            return;
        }
        // Otherwise the activity finishes and every player is released.
        super.onBackPressed();
        Jzvd.releaseAllVideos();
    }


    @Override
    protected int getLayout()
    {
        return R.layout.video_details_activity;
    }

    @Override
    public void httpCallback(BaseResponse baseResponse)
    {
        if (baseResponse.isSuccess())
        {

        }
        else
        {
            // For plain responses, only a failure message is shown.
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse learningTimeResponse)
    {
        // Only failures are shown.
        if (learningTimeResponse.isSuccess())
        {

        }
        else
        {
            ToastUtils.shortShowStr(mContext, learningTimeResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse enshrineResponse)
    {
        if (enshrineResponse.isSuccess())
        {
            //1：收藏 2：取消
            if (isEnshrine == 1)
            {
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                img_sc.setImageResource(R.mipmap.sp_ysc);
                img_h_sc.setImageResource(R.mipmap.sp_ysc);
                starTimes += 1;
            }
            else
            {
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                img_sc.setImageResource(R.mipmap.sp_sc);
                img_h_sc.setImageResource(R.mipmap.sp_sc);
                starTimes -= 1;
            }
            if (isScJr)
            {
                // Lets the opener, which passed isScJr, see result code 10 and refresh its own
                // list.
                setResult(10);
            }
            tv_sc_sum.setText(String.format("收藏（%d人气）", starTimes));
        }
        else
        {
            // Failure undoes the flip made on click, so the icons, count and state stay as they
            // were and the next click retries the same action.
            if (isEnshrine == 1)
            {
                isEnshrine = 2;
            }
            else
            {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, enshrineResponse.getMsg());
        }

    }

    @Override
    public void httpCallback(ResInformationResponse resInformationResponse)
    {
        if (resInformationResponse.isSuccess())
        {
            // A null result changes nothing, so the player and the favourite state keep their
            // previous values.
            resInformationInfo = resInformationResponse.getResult();
            if (resInformationInfo != null)
            {
                starTimes = resInformationInfo.getStarTimes();
                resStatus=resInformationInfo.getResStatus();
                tv_sc_sum.setText(String.format("收藏（%d人气）", starTimes));
                paid = resInformationInfo.getPaid();
                // A starType of 1 means already favourited. Both icons and isEnshrine follow it so
                // the next click sends a cancel.
                if (resInformationInfo.getStarType() == 1)
                {
                    isEnshrine = 1;
                    img_sc.setImageResource(R.mipmap.sp_ysc);
                    img_h_sc.setImageResource(R.mipmap.sp_ysc);
                }
                else
                {
                    isEnshrine = 2;
                    img_sc.setImageResource(R.mipmap.sp_sc);
                    img_h_sc.setImageResource(R.mipmap.sp_sc);
                }
                // Playback is set up before learning time is posted. The post sends the resource
                // id, resTime plus whatever Util.randomNum() returns, and 0.
                playVideo();
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(resInformationInfo.getId(), resInformationInfo.getResTime() + Util.randomNum(), 0));
                mPresenter.learningTime(learningTimeBean);
            }
        }

    }

    @Override
    public void httpCallback(NodeListResponse nodeListResponse)
    {
        if (nodeListResponse.isSuccess())
        {

        }
    }

    @Override
    public void httpCallback(TreeListResponse treeListResponse)
    {
        if (treeListResponse.isSuccess())
        {
            // The level 2 entry supplies the title in tv_name. Every other non-null entry is
            // appended to mList.
            List<TreeListResponse.TreeListResponseInfo> listInfo = treeListResponse.getList();
            if (listInfo != null && listInfo.size() > 0)
            {
                for (int i = 0; i < listInfo.size(); i++)
                {
                    TreeListResponse.TreeListResponseInfo info = listInfo.get(i);
                    if (info != null)
                    {
                        int level = info.getLevel();
                        if (level == 2)
                        {
                            tv_name.setText(info.getName());
                        }
                        else
                        {
                            mList.add(info);
                        }
                    }
                }
                Comparator comp = new Comparator<TreeListResponse.TreeListResponseInfo>()
                {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2)
                    {
                        // Ascending by orderNo through subtraction. For example, orderNos 3 and 1
                        // give 3 - 1 = 2 > 0, so the entry with 1 comes first.
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                };
                Collections.sort(mList, comp);
                // selPos must be a valid index into the sorted list. Its entry is highlighted and
                // becomes the node that is loaded.
                mList.get(selPos).setSelcet(true);
                nodeId = mList.get(selPos).getId();
                initData(nodeId);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpCallback(ChapterResInformationResponse chapterResInformationResponse)
    {
        if (chapterResInformationResponse.isSuccess())
        {

        }
    }

    /**
     * 播放视频
     */
    private void playVideo(Class<?> mediaInterface)
    {
        // Used by retry: an empty title on the normal (not fullscreen) screen, with the given
        // media engine.
        jzvdStd.setUp(resInformationInfo.getResContent(), "", Jzvd.SCREEN_NORMAL, mediaInterface);
        // Loads the cover into the player's thumbnail.
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);

    }


    /**
    * 播放视频
    */
    private void playVideo()
    {
        // Clicks on the cover image are disabled.
        jzvdStd.thumbImageView.setEnabled(false);
        if (!TextUtils.isEmpty(resInformationInfo.getResContent())){
            // Setup happens only when a content URL exists. Otherwise the w_res toast is shown and
            // the player keeps its previous setup.
            jzvdStd.setUp(resInformationInfo.getResContent(), "");
            Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);
        }else {
            ToastUtils.shortShowStr(mContext,getResources().getString(R.string.w_res));
        }
        // fl_sp's second child, when present, is an overlay added by an earlier load. Removing
        // index 1 first keeps at most one overlay. For example, a second forbidden load goes from
        // 2 children to 1 and back to 2.
        if (!TextUtils.isEmpty(resStatus)){
            // Both sides are lowercased, so "Forbid" and "FORBID" match the same way.
            if ("FORBID".toLowerCase().equals(resStatus.toLowerCase())){
                jzvdStd.startButton.setVisibility(View.GONE);
                if (fl_sp.getChildCount()>1){
                    fl_sp.removeViewAt(1);
                }
                View viewGM = RelativeLayout.inflate(mContext,R.layout.gmkc_bg_layout,null);
                TextView tv_gm = viewGM.findViewById(R.id.tv_gm);
                fl_sp.addView(viewGM);
                tv_gm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,VipActivity.class);
                        intent.putExtra("spxq",true);
                        // Request code 10. Return handling in onActivityResult looks at result
                        // code 10.
                        startActivityForResult(intent,10);
                    }
                });
            }else {
                jzvdStd.startButton.setVisibility(View.VISIBLE);
                if (fl_sp.getChildCount()>1){
                    fl_sp.removeViewAt(1);
                }
            }
        }else {
            jzvdStd.startButton.setVisibility(View.VISIBLE);
            if (fl_sp.getChildCount()>1){
                fl_sp.removeViewAt(1);
            }
        }
    }

    @Override
    public void httpError(String result)
    {
        // Any transport error shows the same generic erro message.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Shows mList rows and colours the selected one. The item id is just the position.
     */
    public class MyAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return mList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;
            // Inflates a row once and keeps its TextView in the tag. Recycled rows reuse the
            // holder instead of looking the view up again.
            if (convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            TreeListResponse.TreeListResponseInfo info = mList.get(position);
            if (info != null)
            {
                viewHolder.tv_name.setText(info.getName());
                // The selected row uses colour text_0043A8 and every other row uses text_57.
                // Recycled views are recoloured on each bind.
                if (info.isSelcet())
                {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.text_0043A8));
                }
                else
                {
                    viewHolder.tv_name.setTextColor(getResources().getColor(R.color.text_57));
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the row's name TextView for view recycling.
     */
    class ViewHolder
    {

        TextView tv_name;

    }


}
