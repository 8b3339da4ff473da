/*
 * Shows either a shared list or a history list, chosen by the "type" extra, as a paged ListView of
 * ten rows per request. Rows accumulate in mKcList, which MyKcAdapter reads directly.
 * initViewAndData sets the title and empty-state text, attaches the adapter, sends the first
 * request and hooks refresh and load-more to initData after adjusting pageNum. Answers arrive in
 * httpCallback or httpError, which end the pull gestures and then merge, replace or roll back. A
 * row tap opens VideoDetailsActivity when the user is logged in, and NotLoginActivity otherwise.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.ShareListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.MyShareContract;
import com.jalvivan.accountantpay.ui.activity.presenter.MySharePresenter;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

//我的分享
public class MyShareActivity extends BaseMvpActivity<MySharePresenter> implements MyShareContract.View {


    /**
     * Pull-to-refresh resets to page 1; load-more advances pageNum. Both gestures are ended in
     * httpCallback or httpError.
     */
    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.listView)
    public ListView listView;

    @BindView(R.id.rl_gl)
    public RelativeLayout rl_gl;

    //勾
    @BindView(R.id.img_qx)
    public ImageView img_qx;

    //暂无图片
    @BindView(R.id.img_w)
    public ImageView img_w;

    //暂无文字描述
    @BindView(R.id.tv_context)
    public TextView tv_context;

    //空布局
    @BindView(R.id.custom_null_layout)
    public View custom_null_layout;


    /**
     * Created once in initViewAndData. It has no data of its own, so every change to mKcList must
     * be followed by notifyDataSetChanged.
     */
    private MyKcAdapter myKcAdapter;

    private Context mContext;

    /**
     * Taken from the "type" intent extra. Exactly "fx" selects the share list. Any other value,
     * null included, selects the history list in both initViewAndData and initData.
     */
    private String type;

    /**
     * The page the next request asks for. It starts at 1, is reset to 1 by refresh, is raised by
     * load-more and is lowered again when a later page fails.
     */
    private int pageNum = 1;

    /**
     * Rows accumulate across pages. Only a page-1 answer replaces them, so the adapter positions
     * index straight into this list.
     */
    private List<ShareListResponse.ShareListInfo> mKcList = new ArrayList<ShareListResponse.ShareListInfo>();

    @Override
    protected int getLayout() {
        return R.layout.my_share_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // Comparing with "fx".equals(type) keeps a missing extra on the history branch instead of
        // throwing.
        type = getIntent().getStringExtra("type");

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        if ("fx".equals(type)) {
            tv_context.setText("我的分享为空，赶快去学习吧！");
            titleBarUtils.setMiddleTitleText("我的分享");
        } else {
            tv_context.setText("我的历史为空，赶快去学习吧！");
            titleBarUtils.setMiddleTitleText("我的历史");
        }
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter exists before initData sends the first request, because httpCallback calls
        // notifyDataSetChanged on it.
        myKcAdapter = new MyKcAdapter();
        listView.setAdapter(myKcAdapter);


        initData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows stay until the page-1 response replaces them in httpCallback.
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is built. After page 2 has loaded, a
                // load-more asks for page 3, and httpError brings pageNum back to 2 if that
                // request fails.
                pageNum++;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login check runs on each tap, so a user who logs out meanwhile is sent to
                // NotLoginActivity instead of the details screen.
                if (CommUtils.isLogin(mContext)) {
                    ShareListResponse.ShareListInfo info = mKcList.get(position);
                    if (info != null) {
                        if(!TextUtils.isEmpty(info.getId())) {
                            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("resId", info.getId());
                            intent.putExtra("parentId", info.getParentId());
                            intent.putExtra("xjgk","xjgk");
                            // The position passed on is orderNo minus one, so an orderNo of 1
                            // becomes position 0.
                            intent.putExtra("pos",info.getOrderNo()-1);
                            startActivity(intent);
                        }else{
                            // A row without an id opens nothing and only shows the w_res message.
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Builds one request from the current pageNum with a fixed size of 10 and a param whose
     * resType is 0. The same builder serves the first load, refresh and load-more, and it routes
     * to getShareList or getGklsList by type.
     */
    private void initData() {

        NoteListBean bean = new NoteListBean();
        NoteListBean.NoteListInfo inBean = new NoteListBean.NoteListInfo();
        inBean.setResType(0);
        bean.setPageNum(pageNum);
        bean.setPageSize(10);
        bean.setParam(inBean);
        if ("fx".equals(type)) {
            mPresenter.getShareList(bean);
        } else {
            mPresenter.getGklsList(bean);
        }
    }

    /**
     * Handles img_qx by flipping its selected state. Handles tv_dl by broadcasting the
     * "switch_directory" action and closing this screen.
     */
    @OnClick({R.id.img_qx, R.id.tv_dl,R.id.tv_del})
    public void btn_Login_Click(View view) {
        int id = view.getId();
        if (id == R.id.img_qx) {
            if (img_qx.isSelected()) {
                img_qx.setSelected(false);

            } else {
                img_qx.setSelected(true);
            }
        } else if (id == R.id.tv_dl) {
            Intent intent=new Intent();
            intent.setAction("switch_directory");
            sendBroadcast(intent);
            finish();
        }

    }

    @Override
    public void httpCallback(ShareListResponse response) {
        // Both gestures are finished on every answer, success or not, so whichever one started the
        // request is ended.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (response.isSuccess()) {
            // Page 1 (the first load or a refresh) replaces the rows loaded so far.
            if (pageNum == 1) {
                mKcList.clear();
                myKcAdapter.notifyDataSetChanged();
            }
            List<ShareListResponse.ShareListInfo> list = response.getList();
            // An empty or null page ends loading differently by page. On page 1 it shows the empty
            // layout. On a later page it shows only a "no more data" toast, and the rows already
            // shown stay.
            if (list != null && list.size() > 0) {
                mKcList.addAll(list);
                myKcAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    // The refresh layout is hidden together with the list, so no pull gesture is
                    // available while the empty layout shows.
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            // On an unsuccessful response the server's message is shown, and both mKcList and
            // pageNum stay as they were.
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String string) {
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Renders mKcList rows by position and recycles each row view through a ViewHolder kept in the
     * view's tag.
     */
    public class MyKcAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mKcList == null ? 0 : mKcList.size();
        }

        @Override
        public Object getItem(int position) {
            return mKcList.size() > 0 ? mKcList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            // The list position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its four child views looked up only when no recycled view is
            // offered. Later calls reuse the holder from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kc_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_name = convertView.findViewById(R.id.tv_title);
                holder.tv_context = convertView.findViewById(R.id.tv_context);
                holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShareListResponse.ShareListInfo info = mKcList.get(position);
            if (info != null) {
                holder.tv_name.setText(info.getName());
                holder.tv_context.setText(info.getStDesc());
                // The star count is written as a plain decimal number, for example 12 becomes
                // "12".
                holder.tv_sc_sum.setText(String.format("%d", info.getStarTimes()));
                // The cover image is loaded through Util with R.mipmap.sc_default passed as the
                // default image.
                Util.displayRoundedImgView(mContext, holder.img_tp, info.getCoverImgUrl(), R.mipmap.sc_default);
            }

            return convertView;
        }
    }

    /**
     * Caches one row's image and three text views so that getView can skip the lookups.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_name;
        TextView tv_sc_sum;
        TextView tv_context;
    }
}
