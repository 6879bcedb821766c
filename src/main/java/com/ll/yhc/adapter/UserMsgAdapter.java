/*
 * Adapts a list of user messages for a ListView, reusing row views through a ViewHolder stored as
 * each row's tag. Content and creation time come from each message. The title, icon and unread
 * badge come from adapter-level state the host sets: selectTag picks the message category, and
 * unReadCount is a single number shown on every row. getView reads both on each bind, so they must
 * be set before the list is drawn or refreshed.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.UserMessageValues;

import java.util.List;

public class UserMsgAdapter extends BaseAdapter
{
	LayoutInflater mLayoutInflater;
	List<UserMessageValues> dataList;
	Context context;

	public UserMsgAdapter( Context context, List<UserMessageValues> dataList )
	{
		mLayoutInflater = LayoutInflater.from( context );
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount()
	{
		return dataList.size();
	}

	@Override
	public UserMessageValues getItem( int position )
	{
		return dataList.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		// The position doubles as the id, so an id follows the slot rather than the message when
		// the list changes.
		return position;
	}

	/**
	 * One count for the whole adapter, not one per message. Every row shows the same badge value,
	 * and zero or a negative value hides the badge.
	 */
	private int unReadCount;
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		if( convertView == null )
		{
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate( R.layout.item_user_msg, null );
			holder.tilte = ((TextView)convertView.findViewById( R.id.tv_msg_title ));
			holder.content = ((TextView) convertView.findViewById( R.id.tv_msg_content ));
			holder.time = ((TextView) convertView.findViewById( R.id.tv_msg_time ));
			holder.logo = ((ImageView) convertView.findViewById( R.id.img_msg_logo ));
			holder.rightNum=(TextView)convertView.findViewById(R.id.tv_rightnum);

			convertView.setTag( holder );
		}
		else
		{
			holder = ( ViewHolder ) convertView.getTag();
		}

		UserMessageValues data = dataList.get( position );
		holder.content.setText(data.getContent());
		// create_time is turned into a String before util.stringToDate formats it.
		holder.time.setText(  util.stringToDate( String.valueOf(data.getCreate_time()) ));

		// Only the system and order tags set a title and icon. An empty or other tag leaves
		// whatever the reused row last showed.
		if(!TextUtils.isEmpty(getSelectTag())){
			if (getSelectTag().equals("system")){
				holder.tilte.setText("通知");
				holder.logo.setImageResource(R.mipmap.systemmsg);
			}else if (getSelectTag().equals("order")){
				holder.tilte.setText("订单消息");
				holder.logo.setImageResource(R.mipmap.ordermsg);

			}
		}

		if ( getUnReadCount()> 0 )
		{
			holder.rightNum.setVisibility( View.VISIBLE );
			holder.rightNum.setText( String.valueOf(getUnReadCount()) );
		}
		else
		{
			holder.rightNum.setVisibility( View.GONE );
		}

		return convertView;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	private String selectTag;

	public String getSelectTag() {
		return selectTag;
	}

	public void setSelectTag(String selectTag) {
		this.selectTag = selectTag;
	}

	class ViewHolder
	{
		public TextView tilte;
		public TextView content;
		public TextView time;
		public ImageView logo;
		private TextView rightNum;
	}
}
