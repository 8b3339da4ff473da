/*
 * Shows the user's collected courses page by page in a pull-to-refresh list and lets the user
 * delete several of them at once. initData builds a page request from pageNum and sends it through
 * the presenter, and the two httpCallback overloads and httpError handle the replies. These
 * handlers and the click handlers share mKcList, resIdList, pageNum and isGl. The title bar's
 * right text toggles isGl, a mode in which rows show check images, row clicks select instead of
 * opening the course, and refresh and load-more are disabled. A successful delete drops the
 * selected rows locally instead of reloading the list.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.DeleteScBean;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.ShareListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.MyCollectionContract;
import com.jalvivan.accountantpay.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 文件描述：课程 我的收藏
 */
public class MyCollectionActivity extends BaseMvpActivity<MyCollectionPresenter> implements MyCollectionContract.View {


    /**
     * The bound fields are assigned directly by MyCollectionActivity_ViewBinding, so they must not
     * be private.
     */
    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rl_gl)
    public RelativeLayout rl_gl;
    @BindView(R.id.img_qx)
    public ImageView img_qx;
    @BindView(R.id.img_w)
    public ImageView img_w;
    @BindView(R.id.tv_context)
    public TextView tv_context;
    @BindView(R.id.custom_null_layout)
    public View custom_null_layout;//无数据状态显示界面
    /**
     * An inner class that reads mKcList and isGl from this activity, so any change to either needs
     * a notifyDataSetChanged call to show.
     */
    private MyKcColletionAdapter myKcColletionAdapter;

    private Context mContext;
    private TitleBarUtils titleBarUtils;
    /**
     * True while the list is in selection mode: check images are visible, row clicks toggle
     * selection, and refresh and load-more are off.
     */
    private boolean isGl = false;
    /**
     * Holds every row loaded so far across pages; each item's select flag decides which check
     * image its row shows.
     */
    private List<ShareListResponse.ShareListInfo> mKcList = new ArrayList<>();
    /**
     * Holds the ids of the selected rows without duplicates, because every add is guarded by
     * contains. It is sent as the delete request and cleared when selection mode ends or a delete
     * succeeds.
     */
    private List<String> resIdList = new ArrayList<>();
    /**
     * 1-based number of the page last requested; refresh resets it to 1 and load-more increments
     * it.
     */
    private int pageNum = 1;

    @Override
    protected void initInject() {
        // Fills mPresenter, which initData needs before the first request is sent.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // tv_context here is the activity's empty-state text, not the row field with the same name
        // in MyKcViewHolder.
        tv_context.setText("我的收藏课程为空，赶快去学习吧！");
        titleBarUtils = new TitleBarUtils(MyCollectionActivity.this);
        titleBarUtils.setMiddleTitleText("我的收藏");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        // Leaving selection mode clears every row's flag and resIdList, so no selection carries
        // into the next session. Entering it stops refresh and load-more, so the loaded rows
        // cannot be replaced while ids are selected.
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGl) {
                    isGl = false;
                    rl_gl.setVisibility(View.GONE);
                    img_qx.setSelected(false);
                    setXzSelect(false);
                    resIdList.clear();
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    isGl = true;
                    rl_gl.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Rebinding all rows shows or hides their check images to match the new isGl.
                myKcColletionAdapter.notifyDataSetChanged();
            }
        });
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before the first request, so httpCallback always has an adapter
        // to notify.
        myKcColletionAdapter = new MyKcColletionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myKcColletionAdapter);
        initData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows stay until httpCallback replaces them with the new first page.
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // httpError rolls pageNum back, so a failed page is asked for again next time.
                pageNum++;
                initData();
            }
        });
    }


    /**
     * Asks for one page of 10 items of resType 0, using the current pageNum; the reply arrives in
     * httpCallback(ShareListResponse) or httpError.
     */
    private void initData() {
        NoteListBean noteListBean = new NoteListBean();
        NoteListBean.NoteListInfo noteListInfo = new NoteListBean.NoteListInfo();
        noteListInfo.setResType(0);
        noteListBean.setPageNum(pageNum);
        noteListBean.setPageSize(10);
        noteListBean.setParam(noteListInfo);
        mPresenter.getScList(noteListBean);
    }

    /**
     * One handler for the select-all control, the delete button and tv_dl, told apart by view id.
     */
    @OnClick(value = {R.id.ll_qx, R.id.tv_del, R.id.tv_dl})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.ll_qx:
                if (img_qx.isSelected()) {  //已被选中
                    img_qx.setSelected(false);
                    setXzSelect(false);
                    resIdList.clear();
                    //刷新数据
                    myKcColletionAdapter.notifyDataSetChanged();
                } else {  //未被选中
                    img_qx.setSelected(true);
                    setXzSelect(true);
                    // Adds the id of every loaded row. Refresh and load-more are off in selection
                    // mode, so no rows can arrive later that this misses.
                    for (int i = 0; i < mKcList.size(); i++) {
                        ShareListResponse.ShareListInfo shareListInfo = mKcList.get(i);
                        if (!resIdList.contains(shareListInfo.getId())) {
                            resIdList.add(shareListInfo.getId());
                        }
                    }
                    myKcColletionAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_del:
                // An empty selection only shows a toast; otherwise the ids go to deleteSc and the
                // result comes back through httpCallback(BaseResponse).
                if (resIdList.size() > 0) {
                    DeleteScBean deleteScBean = new DeleteScBean();
                    deleteScBean.setParam(new DeleteScBean.DeleteScInfo(2, resIdList));
                    mPresenter.deleteSc(deleteScBean);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要删除的内容");
                }
                break;
            case R.id.tv_dl:
                // Broadcasts the "switch_directory" action and closes this screen.
                Intent intent = new Intent();
                intent.setAction("switch_directory");
                sendBroadcast(intent);
                finish();
                break;
        }
    }


    /**
     * Sets the select flag on every loaded row; callers must notify the adapter for the check
     * images to change.
     */
    private void setXzSelect(boolean isXz) {
        for (int i = 0; i < mKcList.size(); i++) {
            mKcList.get(i).setSelect(isXz);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.my_collection_activity;
    }

    /**
     * One listener instance serves all rows; each row's item is found through the view tag set in
     * onBindViewHolder.
     */
    public class MyKcColletionAdapter extends RecyclerView.Adapter<MyKcViewHolder> implements View.OnClickListener {

        @NonNull
        @Override
        public MyKcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.kc_layout_item, parent, false);
            MyKcViewHolder myKcViewHolder = new MyKcViewHolder(view);
            view.setOnClickListener(this);
            return myKcViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyKcViewHolder holder, int position) {
            ShareListResponse.ShareListInfo shareListInfo = mKcList.get(position);
            if (shareListInfo != null) {
                holder.tv_title.setText(shareListInfo.getName());
                holder.tv_context.setText(shareListInfo.getStDesc());
                // %d requires getStarTimes to return an integer type; any other type makes
                // String.format throw IllegalFormatConversionException.
                holder.tv_sc_sum.setText(String.format("%d", shareListInfo.getStarTimes()));
                Util.displayRoundedImgView(mContext, holder.img_tp, shareListInfo.getCoverImgUrl(), R.mipmap.sc_default);
                // Tagging the item lets onClick reach it from the clicked view without looking up
                // an adapter position.
                holder.itemView.setTag(mKcList.get(position));
                // Both branches set the image explicitly, so a recycled row never keeps the check
                // state of the item it showed before.
                if (isGl) {
                    holder.img_xz.setVisibility(View.VISIBLE);
                    if (shareListInfo.isSelect()) {
                        holder.img_xz.setSelected(true);
                        holder.img_xz.setImageResource(R.mipmap.select_yes);
                    } else {
                        holder.img_xz.setSelected(false);
                        holder.img_xz.setImageResource(R.mipmap.select_no);
                    }
                } else {
                    holder.img_xz.setVisibility(View.GONE);
                    holder.img_xz.setImageResource(R.mipmap.select_no);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mKcList.size();
        }

        @Override
        public void onClick(View v) {
            // The toggle reads the image's selected state, which onBindViewHolder keeps in step
            // with the item's select flag.
            ImageView img_xz = v.findViewById(R.id.img_xz);
            ShareListResponse.ShareListInfo shareListInfo = (ShareListResponse.ShareListInfo) v.getTag();
            if (isGl) {
                if (img_xz.isSelected()) {//已被选中
                    img_xz.setSelected(false);
                    img_xz.setImageResource(R.mipmap.select_no);
                    // Deselecting any single row also clears the select-all indicator; selecting
                    // rows one by one never sets it again.
                    if (img_qx.isSelected()) {
                        img_qx.setSelected(false);
                    }
                    shareListInfo.setSelect(false);
                    // remove(Object) drops the matching id string; the id is absent if it was
                    // never added.
                    resIdList.remove(shareListInfo.getId());
                } else {
                    img_xz.setSelected(true);
                    img_xz.setImageResource(R.mipmap.select_yes);
                    shareListInfo.setSelect(true);
                    if (!resIdList.contains(shareListInfo.getId())) {
                        resIdList.add(shareListInfo.getId());
                    }
                }
                myKcColletionAdapter.notifyDataSetChanged();
            } else {
                // Outside selection mode a click opens the course for a logged-in user and
                // otherwise sends the user to NotLoginActivity.
                if (CommUtils.isLogin(mContext)) {
                    if (!TextUtils.isEmpty(shareListInfo.getId())) {
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId", shareListInfo.getId());
                        intent.putExtra("parentId", shareListInfo.getParentId());
                        intent.putExtra("xjgk","xjgk");
                        // pos is orderNo minus one, so an item with orderNo 1 is passed as pos 0.
                        intent.putExtra("pos", shareListInfo.getOrderNo() - 1);
                        startActivity(intent);
                    } else {
                        ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Looks up each row's child views once, so binding does no findViewById calls.
     */
    class MyKcViewHolder extends RecyclerView.ViewHolder {
        ImageView img_xz;
        ImageView img_tp;
        TextView tv_title;
        TextView tv_context;
        TextView tv_sc_sum;

        public MyKcViewHolder(@NonNull View itemView) {
            super(itemView);
            img_xz = itemView.findViewById(R.id.img_xz);
            img_tp = itemView.findViewById(R.id.img_tp);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_context = itemView.findViewById(R.id.tv_context);
            tv_sc_sum = itemView.findViewById(R.id.tv_sc_sum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves selection mode with every selection cleared; a second
        // back closes the screen.
        if (isGl) {
            isGl = false;
            rl_gl.setVisibility(View.GONE);
            img_qx.setSelected(false);
            myKcColletionAdapter.notifyDataSetChanged();
            setXzSelect(false);
            resIdList.clear();
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void httpCallback(ShareListResponse response) {
        // Both indicators are stopped whatever the outcome, since the reply may answer either a
        // refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (response.isSuccess()) {
            // A first page (the first load or a refresh) replaces the rows loaded so far.
            if (pageNum == 1) {
                mKcList.clear();
                myKcColletionAdapter.notifyDataSetChanged();
            }
            List<ShareListResponse.ShareListInfo> shareListInfoList = response.getList();
            if (shareListInfoList != null && shareListInfoList.size() > 0) {
                // A non-empty page sets the right text to 管理, which makes the selection toggle
                // visible.
                titleBarUtils.setRightText("管理");
                mKcList.addAll(shareListInfoList);
                myKcColletionAdapter.notifyDataSetChanged();
            } else {
                // An empty first page hides the list and shows the empty layout; an empty later
                // page only shows a toast and keeps the rows already loaded.
                if (pageNum == 1) {
                    titleBarUtils.setRightText("");
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Handles the delete reply. On success it filters the selected ids out of a copy of the rows
     * and then swaps the result into the same mKcList the adapter reads.
     */
    @Override
    public void httpCallback(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            List<ShareListResponse.ShareListInfo> shareListInfoList = new ArrayList<>();
            shareListInfoList.addAll(mKcList);
            Iterator<ShareListResponse.ShareListInfo> iterator = shareListInfoList.iterator();
            while (iterator.hasNext()) {
                ShareListResponse.ShareListInfo shareListInfo = iterator.next();
                // Each row is compared with every selected id; for example, rows A, B and C with
                // resIdList [B] leave A and C.
                for (int i = 0; i < resIdList.size(); i++) {
                    if (resIdList.get(i).equals(shareListInfo.getId())) {
                        iterator.remove();
                    }
                }

            }


            mKcList.clear();
            mKcList.addAll(shareListInfoList);
            resIdList.clear();
            // If no rows remain, the empty layout replaces the list and selection mode ends.
            // Otherwise the screen stays in selection mode with nothing selected.
            if (mKcList.size() <= 0) {
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                titleBarUtils.setRightText("");
                isGl = false;
                rl_gl.setVisibility(View.GONE);
            } else {
                myKcColletionAdapter.notifyDataSetChanged();
            }
            ToastUtils.shortShowStr(mContext, "删除收藏成功");
        } else {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        // On a network error both indicators are stopped and a fixed error text is shown. A
        // failed load-more gives its page back.
        if (pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
