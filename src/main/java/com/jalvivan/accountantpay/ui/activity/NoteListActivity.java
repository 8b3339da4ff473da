/*
 * Lists the user's notes ten per page. Rows accumulate in mList, which NoteListAdapter reads
 * directly. Refresh and load-more adjust pageNum and call initData, and the list callback clears
 * the rows for page 1 and appends them otherwise. Tapping a row opens NoteToEditActivity for a
 * result, and a result code of 10 reloads from page 1. A row's delete button queues the note in
 * delList and asks the presenter to delete it. Each delete answer then takes the oldest queued
 * note off the queue and removes it from mList on success.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.bean.NoteListBean;
import com.jalvivan.accountantpay.response.NoteListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.NoteListContract;
import com.jalvivan.accountantpay.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.accountantpay.ui.view.SlideRecyclerView;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

//笔记列表
public class NoteListActivity extends BaseMvpActivity<NoteListPresenter> implements NoteListContract.View {


    @BindView(R.id.mRecyclerView)
    public SlideRecyclerView mRecyclerView;

    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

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
     * Stays null until initViewAndData creates it. The adapter's methods read it directly, so it
     * must exist before the first layout pass.
     */
    private List<NoteListResponse.NoteListInfo> mList = null;
    private Context mContext;

    private int pageNum = 1;
    /**
     * The page size sent with every list request.
     */
    private int pageSize = 10;

    private NoteListAdapter noteListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.note_list_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        tv_context.setText("我的笔记为空，赶快去学习吧");
        // The list is created before initData, so httpCallback has a list to clear or fill.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        noteListAdapter = new NoteListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //添加Android自带的分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(noteListAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
                // The refresh animation ends after 200 ms rather than in httpCallback, so the
                // gesture ends on a timer and does not wait for the request.
                refreshLayout.finishRefresh(200);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the first page, the first load-more asks for page 2, the next one for page
                // 3, and so on.
                pageNum++;
                initData();
                refreshLayout.finishLoadMore(200);
            }
        });
    }

    private void initData() {
        NoteListBean bean = new NoteListBean();
        // No param object is set on the bean, unlike the share request.
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        mPresenter.noteList(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A result of 10 resets to page 1, and the next list
        // answer clears and refills mList.
        if (resultCode == 10) {
            pageNum = 1;
            initData();
        }
    }

    //列表回调
    @Override
    public void httpCallback(NoteListResponse response) {
        if (response.isSuccess()) {
            // Page 1 (a refresh or a reload) replaces the notes loaded so far.
            if (pageNum == 1) {
                mList.clear();
                noteListAdapter.notifyDataSetChanged();
            }
            List<NoteListResponse.NoteListInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                noteListAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    // An empty first page hides the refresh layout together with the list, which
                    // removes the pull gestures.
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
     * Notes whose deletes are in flight, in the order they were sent.
     */
    private List<NoteListResponse.NoteListInfo> delList = new ArrayList<>();

    //删除回调
    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "删除成功");
            // Removes the note itself, wherever the list has moved it since the tap.
            mList.remove(delList.remove(0));
            noteListAdapter.notifyDataSetChanged();
            // Deleting the last remaining note switches to the empty layout, the same way an empty
            // first page does.
            if (mList.size() <= 0) {
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // A failed delete still drops the head of delList, so the next answer is matched with
            // the next note that was sent.
            delList.remove(0);
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String string) {
        // Shows only the generic error text. pageNum, mList and delList are left as they were.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }


    /**
     * Binds notes by position and serves as the one click listener for every row view.
     */
    public class NoteListAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.note_list_layout_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Each new row view gets this adapter as its listener, and onClick then finds the note
            // through the view's tag.
            view.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.tv_title.setText(mList.get(i).getName());
            viewHolder.tv_time.setText(mList.get(i).getLastUpdateTime());
            // The note object itself is stored as the tag, so a tap opens the note currently bound
            // to that row even after the list has shifted.
            viewHolder.itemView.setTag(mList.get(i));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            NoteListResponse.NoteListInfo info = (NoteListResponse.NoteListInfo) v.getTag();
            Intent intent = new Intent(mContext, NoteToEditActivity.class);
            intent.putExtra("id", info.getId());
            intent.putExtra("resId", info.getResId());
            // Request code 10 is paired with the result check in onActivityResult.
            startActivityForResult(intent, 10);
        }
    }

    /**
     * 创建ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_del;

        /**
         * Looks up the row's views and wires the delete button once per holder. The position is
         * read only at tap time, so recycled holders delete the note they currently show.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_del = itemView.findViewById(R.id.tv_del);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 (NO_POSITION) while layout is pending: no note to
                    // delete yet.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The note is queued before the request is sent, so it is already in delList
                    // when the delete callback removes the head.
                    delList.add(mList.get(pos));
                    mPresenter.deleteNote(mList.get(pos).getId());
                }
            });
        }
    }
}
