/*
 * Adapts the chat conversation list for a ListView, using the item_user_msg row with ViewHolder
 * reuse. Each SocketTalkListValues supplies the peer's details and its last message. sMember
 * decides whose view this is. A value starting with shop_ means the viewer is a shop, so the title
 * and logo come from the conversation itself; otherwise they come from the conversation's shop.
 * The last message's text and time fill the preview, and content mentioning goods is replaced by a
 * fixed notice.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.MessageValues;
import com.ll.yhc.values.ShopCartShopValues;
import com.ll.yhc.values.SocketTalkListValues;

import java.util.ArrayList;

public class UserMsgSocketAdapter extends BaseAdapter
{
	LayoutInflater mLayoutInflater;
	ArrayList<SocketTalkListValues> dataList;
	Context context;

	public UserMsgSocketAdapter( Context context, ArrayList<SocketTalkListValues> dataList )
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
	public Object getItem( int position )
	{
		return dataList.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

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
			convertView.setTag( holder );
		}
		else
		{
			holder = ( ViewHolder ) convertView.getTag();
		}

		SocketTalkListValues data = dataList.get( position );
		ShopCartShopValues shop = data.getShop();
		MessageValues lastmsg = data.getLast_msg();

		String content;
		String logo;
		// A null or empty sMember takes the user branch below.
		if (!TextUtils.isEmpty(getsMember()) && getsMember().startsWith("shop_")){//店铺

			holder.tilte.setText(data.getName());
			logo=  data.getLogo();
			// With no last message, the preview text here and the time further down are left as
			// the reused row had them.
			if (lastmsg != null){

				content= lastmsg.getContent();
				// Any content containing the substring goods counts as a goods link. The shop side
				// sees 收到宝贝链接 (item link received), and the user side sees 链接发送成功 (link sent)
				// instead.
				if (content.contains("goods")){
					content="收到宝贝链接!";
					holder.content.setText(content);
				}else{
					holder.content.setText(content);
				}
			}

		}else {//用户

			holder.tilte.setText(shop.getName());
			logo=shop.getLogo();
			if (lastmsg != null){

				content= lastmsg.getContent();
				if (content.contains("goods")){
					content="链接发送成功!";
					holder.content.setText(content);
				}else{
					holder.content.setText(content);
				}
			}
		}

		// An empty logo skips Glide entirely, so the image view keeps the bitmap from the row's
		// previous use.
		if( !TextUtils.isEmpty(logo)){
			Glide.with( context ).load( logo ).diskCacheStrategy( DiskCacheStrategy.SOURCE ).into( holder.logo );
		}

		if (lastmsg != null){
			String date= util.stringToDate(lastmsg.getCreate_time());
			holder.time.setText( date );
		}



		return convertView;
	}



	private String sMember;

	public String getsMember() {
		return sMember;
	}

	public void setsMember(String sMember) {
		this.sMember = sMember;
	}

	class ViewHolder
	{
		public TextView tilte;
		public TextView content;
		public TextView time;
		public ImageView logo;
	}
}
