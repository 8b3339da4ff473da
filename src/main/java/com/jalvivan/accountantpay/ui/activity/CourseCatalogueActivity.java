/*
 * Shows one course's catalogue as an expandable list of chapters with their lessons. Setup asks
 * for the chapters; the chapter callback sorts them, expands every group and asks for each
 * chapter's lessons; each lesson callback sorts its list and stores it under a chapter id.
 * MyAdapter reads chapterList and lessonMap directly, so every change to them is followed by
 * notifyDataSetChanged. A tap on a lesson opens VideoDetailsActivity, or NotLoginActivity for
 * guests.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.bean.NodeListBean;
import com.jalvivan.accountantpay.response.ChapterListResponse;
import com.jalvivan.accountantpay.response.NodeListResponse;
import com.jalvivan.accountantpay.response.TreeListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.CourseCatalogueContract;
import com.jalvivan.accountantpay.ui.activity.presenter.CourseCataloguePresenter;
import com.jalvivan.accountantpay.utils.CommUtils;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程目录：the chapters of one course (extras "resId" and "title"), each followed by its lessons.
 * The chapters come first; then each chapter's lessons are asked for, and they may come back in
 * any order.
 */
public class CourseCatalogueActivity extends BaseMvpActivity<CourseCataloguePresenter> implements CourseCatalogueContract.View {

    private Context mContext;
    private ExpandableListView expandableListView;
    private View custom_null_layout;
    private MyAdapter myAdapter;

    /**
     * Chapters sorted by orderNo; the group positions of the list.
     */
    private List<ChapterListResponse.ChapterListInfo> chapterList = new ArrayList<>();

    /**
     * Lessons by chapter id, each list sorted by orderNo.
     */
    private Map<String, List<NodeListResponse.NodeListInfo>> lessonMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.course_catalogue_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Runs the setup in order: read the extras, build the title bar, views, adapter and click
     * handling, and only then send the chapter request, so the callback finds the adapter already
     * attached.
     */
    @Override
    protected void initViewAndData() {
        mContext = this;
        // Null when the extra is missing; it is passed on unchecked as the node id of the chapter
        // request.
        String resId = getIntent().getStringExtra("resId");
        String title = getIntent().getStringExtra("title");

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(title);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        expandableListView = findViewById(R.id.expandableListView);
        custom_null_layout = findViewById(R.id.custom_null_layout);
        TextView tv_context = findViewById(R.id.tv_context);
        tv_context.setText("该课程暂无章节");
        // The empty layout's 去学习 button has no action on this screen.
        findViewById(R.id.tv_dl).setVisibility(View.GONE);

        // Created and attached before any request is sent, so notifyDataSetChanged in the
        // callbacks always has an adapter to refresh.
        myAdapter = new MyAdapter();
        expandableListView.setAdapter(myAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ChapterListResponse.ChapterListInfo chapter = chapterList.get(groupPosition);
                // lessonMap.get is null only for a chapter whose lessons are missing, but such a
                // group has no child rows, so any child that can be tapped has its list.
                NodeListResponse.NodeListInfo lesson = lessonMap.get(chapter.getId()).get(childPosition);
                // Login is checked on each tap; guests go to NotLoginActivity as the other lists do.
                if (CommUtils.isLogin(mContext)) {
                    // TextUtils.isEmpty covers both null and an empty id; either case shows the
                    // w_res toast instead of opening the detail screen.
                    if (!TextUtils.isEmpty(lesson.getId())) {
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId", lesson.getId());
                        intent.putExtra("parentId", chapter.getId());
                        // orderNo is 1-based; the detail screen wants the 0-based position in the
                        // chapter's sorted lessons.
                        intent.putExtra("pos", lesson.getOrderNo() - 1);
                        startActivity(intent);
                    } else {
                        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                    }
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                // Returning true tells ExpandableListView the click was handled, in both the
                // member and the guest branch.
                return true;
            }
        });

        // The first request uses the course's resId as the node id; each chapter it returns then
        // supplies the id for a lesson request.
        NodeListBean nodeListBean = new NodeListBean();
        nodeListBean.setParam(new NodeListBean.NodeListInfo(resId));
        mPresenter.getChapterList(nodeListBean);
    }

    //章节列表
    @Override
    public void httpCallback(ChapterListResponse chapterListResponse) {
        // A failed status shows the server's msg; a successful answer with a null or empty list
        // swaps in the empty layout; anything else replaces the chapters and drops all stored
        // lessons.
        if (chapterListResponse.isSuccess()) {
            List<ChapterListResponse.ChapterListInfo> list = chapterListResponse.getList();
            if (list != null && list.size() > 0) {
                // Both collections are cleared together so no lessons from an earlier answer stay
                // under chapters that are gone.
                chapterList.clear();
                lessonMap.clear();
                chapterList.addAll(list);
                // Orders by ascending orderNo, so chapters 3, 1, 2 become 1, 2, 3; equal orderNo
                // values keep their received order, because Collections.sort is stable.
                Collections.sort(chapterList, new Comparator<ChapterListResponse.ChapterListInfo>() {
                    @Override
                    public int compare(ChapterListResponse.ChapterListInfo o1, ChapterListResponse.ChapterListInfo o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                });
                // Refreshes the groups first so that they exist when expandGroup runs below.
                myAdapter.notifyDataSetChanged();
                // Every chapter is opened and asked for its lessons.
                for (int i = 0; i < chapterList.size(); i++) {
                    expandableListView.expandGroup(i);
                    NodeListBean nodeListBean = new NodeListBean();
                    nodeListBean.setParam(new NodeListBean.NodeListInfo(chapterList.get(i).getId()));
                    // One request per chapter, all sent at once; nothing ties an answer to its
                    // request except the parentId inside it.
                    mPresenter.getNodeList(nodeListBean);
                }
            } else {
                // Shown only for a successful empty answer; a failed answer leaves the list as it
                // was and just shows the msg toast.
                custom_null_layout.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.shortShowStr(mContext, chapterListResponse.getMsg());
        }
    }

    //章节下的课时
    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {
        // A failed status shows the msg; a null or empty list stores nothing, so that chapter's
        // group simply shows no lessons.
        if (nodeListResponse.isSuccess()) {
            List<NodeListResponse.NodeListInfo> list = nodeListResponse.getList();
            if (list != null && list.size() > 0) {
                // All lessons of one answer share the chapter they were asked for.
                List<NodeListResponse.NodeListInfo> lessons = new ArrayList<>(list);
                // Sorts a copy, so the response's own list keeps the received order; lessons with
                // orderNo 2, 1, 3 are stored as 1, 2, 3, which makes each child position equal
                // orderNo - 1 when numbering starts at 1 without gaps.
                Collections.sort(lessons, new Comparator<NodeListResponse.NodeListInfo>() {
                    @Override
                    public int compare(NodeListResponse.NodeListInfo o1, NodeListResponse.NodeListInfo o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                });
                // Keyed by the first lesson's parentId, so an answer for a chapter not in
                // chapterList is stored but never shown, and a repeated answer for the same
                // chapter replaces the earlier list.
                lessonMap.put(list.get(0).getParentId(), lessons);
                myAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.shortShowStr(mContext, nodeListResponse.getMsg());
        }
    }

    /**
     * The tree list is not asked for on this screen.
     */
    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
    }

    @Override
    public void httpError(String error) {
        // Shows the generic erro string; the error text itself is not displayed.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Reads chapterList for groups and lessonMap for children on every call, keeping no copy, so
     * it always reflects the activity's current data.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        /**
         * Returns a fresh empty list for a chapter whose lessons have not arrived or came back
         * empty, so counts and lookups never meet null.
         */
        private List<NodeListResponse.NodeListInfo> lessons(int groupPosition) {
            List<NodeListResponse.NodeListInfo> lessons = lessonMap.get(chapterList.get(groupPosition).getId());
            return lessons == null ? new ArrayList<NodeListResponse.NodeListInfo>() : lessons;
        }

        @Override
        public int getGroupCount() {
            return chapterList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return lessons(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return chapterList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return lessons(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row when one is given; the holder kept in its tag saves the
            // findViewById on each bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.course_catalogue_group_item, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(chapterList.get(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.course_catalogue_child_item, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(lessons(groupPosition).get(childPosition).getName());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true for the child click listener set up in initViewAndData to receive
            // taps.
            return true;
        }
    }

    class ViewHolder {
        TextView tv_name;
    }
}
