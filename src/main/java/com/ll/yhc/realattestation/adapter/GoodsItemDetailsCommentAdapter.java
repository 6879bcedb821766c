/*
 * Fills one row per product review in a list: reviewer name and avatar, time, SKU text, content,
 * star rating, photo thumbnails, an optional follow-up review and an optional reply. getView binds
 * each CommentListValues item onto a ViewHolder kept in the row's tag. Because rows are reused, it
 * clears the photo strip and hides the follow-up and reply panels on every call. Report and reply
 * taps go to the CommentDeleget with the group index stored by setCommentDeleget and the row
 * position, so the delegate must be set before a row is tapped.
 */
package com.ll.yhc.realattestation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.activity.SeeImgActivity;
import com.ll.yhc.realattestation.values.CommentAppendValues;
import com.ll.yhc.realattestation.values.CommentListValues;
import com.ll.yhc.realattestation.values.CommentReplayValues;
import com.ll.yhc.realattestation.values.CommentValues;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CommentUser;
import com.ll.yhc.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 商品详情页面评论列表
 */
public class GoodsItemDetailsCommentAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<CommentListValues> list;
    private ViewHolder viewHolder;
    /**
     * Filled with the screen metrics once in the constructor; its width sets the size of each
     * photo thumbnail in getView.
     */
    private DisplayMetrics dm;
    private CommentDeleget commentDeleget;
    /**
     * Index of this adapter's list within an outer list; stored together with the delegate and
     * sent back unchanged with every complain or reply callback.
     */
    private  int  groupPosition;
    public GoodsItemDetailsCommentAdapter(Activity context, ArrayList<CommentListValues> list) {
        this.mContext = context;
        this.list = list;
        dm=new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and looks up all its views once, storing them in the tag;
        // a reused row reads them back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goodsdetails_commlist,
                    null);
            viewHolder.textname = (TextView) convertView.findViewById(R.id.gds_comusername);
            viewHolder.imageitem = (ImageView) convertView.findViewById(R.id.gds_comuserimg);
            viewHolder.texttime = (TextView) convertView.findViewById(R.id.gds_comtime);
            viewHolder.textsku = (TextView) convertView.findViewById(R.id.gds_comsku);
            viewHolder.textcontent = (TextView) convertView.findViewById(R.id.gds_comcontent);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.gds_comm_lineadd);
            viewHolder.linearappend = (LinearLayout) convertView.findViewById(R.id.gds_comm_lineappend);
            viewHolder.textappendtime = (TextView) convertView.findViewById(R.id.gds_item_textappendtime);
            viewHolder.textappendcontent = (TextView) convertView.findViewById(R.id.gds_item_textappendcontent);
            viewHolder.textreplaytime = (TextView) convertView.findViewById(R.id.gds_item_textreplaytime);
            viewHolder.linearreplay = (LinearLayout) convertView.findViewById(R.id.gds_comm_linereplay);
            viewHolder.textreplaycontent = (TextView) convertView.findViewById(R.id.gds_item_textreplaycontent);
            viewHolder.gds_com_ratingbar = (RatingBar) convertView.findViewById(R.id.gds_com_ratingbar);
            viewHolder.lineleft=(LinearLayout)convertView.findViewById(R.id.line_left);
            viewHolder.lineright=(LinearLayout)convertView.findViewById(R.id.line_right);
            viewHolder.textreply=(TextView)convertView.findViewById(R.id.tv_reply);
            viewHolder.textreport=(TextView)convertView.findViewById(R.id.tv_report);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentListValues infomationValues=list.get(position);
        CommentValues commentValues=infomationValues.getComment();
        // The rating bar only displays the score and does not take input.
        viewHolder.gds_com_ratingbar.setClickable(false);
        CommentUser commentUser=commentValues.getUser();
        // With no user, name and avatar keep whatever the reused view showed; an empty avatar URL
        // likewise skips the Glide load.
        if (commentUser!=null){
         String headpainting_avatar=commentUser.getAvatar();
         String nickname=commentUser.getNickname();
            viewHolder.textname.setText(nickname);
            if (!TextUtils.isEmpty(headpainting_avatar)){
                Glide.with(mContext).load(headpainting_avatar).placeholder(R.drawable.shape_img_default)
                        .error(R.drawable.shape_img_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.imageitem);
            }
        }
        String creattime=commentValues.getCreate_time();
        if (!TextUtils.isEmpty(creattime)){
            // The stored create time goes through util.times before display; when it is empty the
            // text view keeps its previous text.
            String times= util.times(creattime);
            viewHolder.texttime.setText(times);
        }
        String sku_key_name=commentValues.getSku_key_name();

        // SKU text splits the name on '_' and keeps what follows the last ':' in each part, each
        // followed by a space; e.g. "color:red_size:L" gives "red L ". A name with no '_' yields
        // an empty string, and a null name leaves the field untouched.
        if (sku_key_name!=null){
            String sku_key="";
            if (!TextUtils.isEmpty(sku_key_name)){
                if (sku_key_name.contains("_")){
                 String skukey_strs[]= sku_key_name.split("_");
                    for (String str:skukey_strs){
                        String substrs=str.substring(str.lastIndexOf(":")+1,str.length());
                        sku_key+=substrs+" ";
                    }
                }
            }
            viewHolder.textsku.setText(sku_key);
        }
        if (!TextUtils.isEmpty(commentValues.getContent())){
            viewHolder.textcontent.setText(commentValues.getContent());
        }else{
            viewHolder.textcontent.setText("");
        }
        // Float.parseFloat throws on a non-numeric score; an empty score keeps the rating from the
        // reused view.
        if (!TextUtils.isEmpty(commentValues.getScore())){
            viewHolder.gds_com_ratingbar.setRating(Float.parseFloat(commentValues.getScore()));
        }
        final String imglist[]=commentValues.getImg_list();
        // Cleared first because a reused row still holds the previous comment's thumbnails.
        viewHolder.linearLayout.removeAllViews();
        Log.i("dddd",flag+++"ddd");
        if (imglist!=null && imglist.length>0){
            for (int i=0;i<imglist.length;i++){
                LinearLayout linearLayout=new LinearLayout(mContext);
                CircleImageView imageView=new CircleImageView(mContext);
                // Each thumbnail sits in a square wrapper a quarter of the screen width on each
                // side, with 10 px left and right margins. On a 1080 px wide screen that is 270 by
                // 270 px.
                LinearLayout.LayoutParams linearParams=new LinearLayout.LayoutParams(dm.widthPixels / 4,dm.widthPixels / 4);
                linearParams.setMargins(10,0,10,0);
                linearLayout.setLayoutParams(linearParams);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams);
                linearLayout.addView(imageView);
                // The wrapper's tag holds the image index, so the click handler can open
                // SeeImgActivity at that picture with the full URL array under "imgurl".
                linearLayout.setTag(i);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SeeImgActivity.class);
                        intent.putExtra("imgurl", imglist);
                        intent.putExtra("index", (int) v.getTag());
                        mContext.startActivity(intent);
                    }
                });
                // 将图片加载到imageview上
                Glide.with(mContext).load(imglist[i]).placeholder(R.drawable.shape_img_default)
                        .error(R.drawable.shape_img_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
                viewHolder.linearLayout.addView(linearLayout);
            }
        }

        String is_complain=commentValues.getIs_complain();//1是已投诉
        if (!TextUtils.isEmpty(is_complain)){
            // Integer.parseInt throws on a non-numeric value. A value of 1 shows the reported
            // label and removes the click handler; any other number enables reporting. An empty
            // value leaves the text and handler as the reused view had them.
            if (Integer.parseInt(is_complain)==1){//已投诉
                viewHolder.textreport.setText("已举报");
                viewHolder.lineright.setOnClickListener(null);
            }else{
                viewHolder.textreport.setText("举报");
                viewHolder.lineright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDeleget.onComplain(groupPosition,position);
                    }
                });
            }
        }
        CommentAppendValues values=infomationValues.getAppend();
        // Hidden up front and shown only when the follow-up has a create time, so a reused row
        // does not keep the previous row's panel.
        viewHolder.linearappend.setVisibility(View.GONE);
        if (values!=null){
            if (values.getCreate_time()!=null){
                String append_creattime=values.getCreate_time();
                String times= util.times(append_creattime);
                viewHolder.textappendtime.setText(times);
                viewHolder.linearappend.setVisibility(View.VISIBLE);
            }
            if (values.getContent()!=null){//去设置追评的内容
                viewHolder.textappendcontent.setText(values.getContent());
            }else{
                viewHolder.textappendcontent.setText("");
            }
        }
        CommentReplayValues replayValues=infomationValues.getReply();
        // Same reset for the reply panel, which becomes visible only when the reply has a
        // non-empty create time.
        viewHolder.linearreplay.setVisibility(View.GONE);
        if (replayValues!=null){
            if (!TextUtils.isEmpty(replayValues.getContent())){
                viewHolder.textreplaycontent.setText(replayValues.getContent());
            }else{
                viewHolder.textreplaycontent.setText("");
            }
            if (!TextUtils.isEmpty(replayValues.getCreate_time())){
                viewHolder.linearreplay.setVisibility(View.VISIBLE);
                viewHolder.textreplaytime.setText(util.times(replayValues.getCreate_time()));
            }
        }
        // Uses the same test as the reply panel. With no reply time the button offers to reply and
        // forwards taps to onReply; otherwise it shows the replied label and drops the handler.
        if (replayValues==null || TextUtils.isEmpty(replayValues.getCreate_time())){//我没回复过-则可以回复
            viewHolder.textreply.setText("回复");
            viewHolder.lineleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDeleget.onReply(groupPosition ,position);
                }
            });
        }else{//我回复过辽则顯示已回复
            viewHolder.textreply.setText("已回复");
            viewHolder.lineleft.setOnClickListener(null);
        }
        return convertView;
    }
    private int flag=0;
    class ViewHolder {
        private TextView textname,texttime,textsku,textcontent,textappendtime,textappendcontent,textreplaytime;
        private TextView textreplaycontent,textreport,textreply;
        private ImageView imageitem;
        private RatingBar gds_com_ratingbar;
        private LinearLayout linearLayout,linearappend,linearreplay;
        private LinearLayout lineleft,lineright;
    }

    public CommentDeleget getCommentDeleget() {
        return commentDeleget;
    }

    /**
     * Handlers read both fields when tapped, not when bound, so changing them later also affects
     * rows already on screen.
     */
    public void setCommentDeleget(CommentDeleget commentDeleget,int groupPosition) {
        this.commentDeleget = commentDeleget;
        this.groupPosition=groupPosition;
    }

    /**
     * Callbacks receive the outer group index first and the row position second.
     */
    public interface CommentDeleget{
        void onComplain(int groupPosition,int positon);//投诉
        void onReply(int outPosition,int position);//未回复-则回复
    }
}
