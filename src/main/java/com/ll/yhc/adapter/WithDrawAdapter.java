/*
 * Lists saved withdrawal accounts for a ListView, reusing rows through a ViewHolder kept as each
 * row's tag. Each row shows the account holder's name, then the bank name followed by the account
 * number in parentheses.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.values.WithDrawData;

import java.util.List;

public class WithDrawAdapter extends BaseAdapter
{
	LayoutInflater mLayoutInflater;
	List<WithDrawData> dataList;
	Context context;

	public WithDrawAdapter( Context context, List<WithDrawData> dataList )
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
	public WithDrawData getItem( int position )
	{
		return dataList.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		// The position serves as the id, so an id names a slot rather than a particular account.
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		// The first bind inflates the row and caches its views in the holder. Later binds of a
		// recycled row fetch the holder back from the tag.
		if( convertView == null )
		{
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate( R.layout.item_withdraw_info, null );
			holder.imgLogo = ((ImageView) convertView.findViewById( R.id.img_logo ));
			holder.tvName = ((TextView) convertView.findViewById( R.id.tv_name ));
			holder.tvNo = ((TextView) convertView.findViewById( R.id.tv_no ));
			convertView.setTag( holder );
		}
		else
		{
			holder = ( ViewHolder ) convertView.getTag();
		}

		WithDrawData data = dataList.get( position );
		holder.tvName.setText( data.getAccount_name() );
		// No separator precedes the parenthesis, so bank ABC with account number 1234 reads
		// ABC(1234).
		holder.tvNo.setText( data.getBank_name()+"("+data.getAccount_no()+")");
		return convertView;
	}

	class ViewHolder
	{
		public ImageView imgLogo;
		public TextView tvName;
		public TextView tvNo;
	}
}
