/*
 * Shows the video course list: once views are bound it attaches an adapter over mList, asks the
 * presenter for the course tree, and copies a successful non-empty reply into mList before
 * refreshing the list. Tapping a row opens CourseCatalogueActivity for that course. The adapter
 * and the click listener both index mList by row position, so mList is the state they share.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpFragment;
import com.jalvivan.accountantpay.bean.CourseTreeBean;
import com.jalvivan.accountantpay.response.VideoCourseResponse;
import com.jalvivan.accountantpay.response.VideoCourseResponse.VideoCourseBean;
import com.jalvivan.accountantpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.accountantpay.ui.fragment.contract.VideoCourseFragmentContract;
import com.jalvivan.accountantpay.ui.fragment.presenter.VideoCourseFragmentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class VideoJcFragment extends BaseMvpFragment<VideoCourseFragmentPresenter> implements VideoCourseFragmentContract.View {

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Set from getBindingActivity in initViewAndData and used as the Intent context on row clicks.
     */
    private Context mContext;

    /**
     * Replaced by each non-empty answer (the field outlives a recreated view); the adapter reads
     * this list directly.
     */
    private List<VideoCourseBean> mList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.video_jc_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();

        // The adapter is attached before initData sends the request, so the reply's
        // notifyDataSetChanged finds it in place; until then the list shows zero rows because
        // mList starts empty.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        initData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row n maps to mList element n because no header views are added to this
                // ListView; a null element is skipped, so tapping its row does nothing.
                VideoCourseBean coursetreeBean = mList.get(position);
                if (coursetreeBean != null) {
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    intent.putExtra("resId", coursetreeBean.getId());
                    intent.putExtra("title", coursetreeBean.getName());
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Builds the request body, a CourseTreeBean whose param is a CourseTreeInfo made with 1, and
     * hands it to mPresenter, which must already be injected or the call throws
     * NullPointerException.
     */
    private void initData() {
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        courseTreeBean.setParam(new CourseTreeBean.CourseTreeInfo(1));
        mPresenter.getCourseTree(courseTreeBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pass the same page name, so each page start reported here is closed
        // by a matching page end.
        MobclickAgent.onPageStart("课程目录Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程目录Fragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void httpCallback(VideoCourseResponse videoCourseResponse) {
        // The list changes only when isSuccess is true and getList is non-null with at least one
        // entry; a failed or empty reply leaves the rows already shown.
        if (videoCourseResponse.isSuccess()) {
            List<VideoCourseBean> coursetreeList = videoCourseResponse.getList();
            if (coursetreeList != null && coursetreeList.size() > 0) {
                // Clearing before addAll replaces instead of appending: a reply of 3 courses after
                // one of 5 leaves 3 rows, not 8.
                mList.clear();
                mList.addAll(coursetreeList);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpError(String message) {
    }

    class ViewHolder {
        TextView tv_name;
        ImageView img_bg;
        TextView tv_context;
    }

    /**
     * Reads the fragment's mList on every call, so count and rows follow the latest reply;
     * getItemId is just the position.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A row is inflated only when the ListView has no recycled view to offer; its
            // ViewHolder rides along as the view's tag and is read back on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getBindingActivity()).inflate(R.layout.kcml_item, null);
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_context = view.findViewById(R.id.tv_context);
                holder.img_bg = view.findViewById(R.id.img_bg);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            VideoCourseBean coursetreeBean = mList.get(position);
            if (coursetreeBean != null) {
                String name = coursetreeBean.getName();
                String detail = coursetreeBean.getDetail();
                holder.tv_name.setText(name);
                holder.tv_context.setText(detail);

                // cover image is chosen by keywords in the course name, else the layout's default
                holder.img_bg.setImageResource(R.mipmap.kcml_item03);
                // Tests run in order and the first hit wins: a name holding both 财务 and 办公自动化入门
                // gets kcml_item04, since 财务 is tested first. Setting kcml_item03 just above also
                // stops a recycled row from keeping its previous image when nothing matches.
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains("会计基础宝典")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item03);
                    } else if (name.contains("财务")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item04);
                    } else if (name.contains("办公自动化入门")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item05);
                    } else if (name.contains("办公自动化必备")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item06);
                    }
                }
            }

            return view;
        }

    }


}
