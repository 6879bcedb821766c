/*
 * Fills a ListView with ordered goods rows from a list of ProfitItemValues: product image through
 * Glide, title, SKU name, formatted current price, a struck-through old price only when it is
 * positive, and quantity. getView recycles rows by keeping a ViewHolder in each view's tag, so
 * child views are looked up once per inflated row.
 */
package com.ll.yhc.realattestation.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ll.yhc.R
import com.ll.yhc.realattestation.values.ProfitItemValues
import com.ll.yhc.utils.util

class OrderDetailsGoodsListAdapter(mContext: Context,mData: List<ProfitItemValues>) : BaseAdapter () {



    var mContext: Context
    var mData: List<ProfitItemValues>

    init {
        this.mContext = mContext
        this.mData = mData
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData.get(position)
    }

    /**
     * The id is just the position, so it does not stay tied to an item if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder : ViewHolder
        var view : View
        if(convertView == null){
            holder = ViewHolder()
            // Inflated against parent for layout params but not attached, since the ListView adds
            // the returned row itself.
            view  = LayoutInflater.from(mContext).inflate(R.layout.order_details_goods_list,parent,false)
            holder.img_product = view.findViewById(R.id.img_product)
            holder.tv_product_name = view.findViewById(R.id.tv_product_name)
            holder.tv_product_style = view.findViewById(R.id.tv_product_style)
            holder.tv_product_price = view.findViewById(R.id.tv_product_price)
            holder.tv_product_old_price = view.findViewById(R.id.tv_product_old_price)
            holder.tv_product_num = view.findViewById(R.id.tv_product_num)
            view.tag = holder
        }else{
            view = convertView
            holder = view.tag as ViewHolder
        }
        var values = mData.get(position)
        // The goods of every shown item must be non-null, or the !! throws.
        Glide.with(mContext)
                .load(values.goods!!.main_pic)
                .asBitmap()
                .placeholder(R.drawable.shape_img_default) // loading时的默认显示图
                .error(R.drawable.shape_img_default) // 加载失败的默认显示图
                .into(holder.img_product)
        holder.tv_product_name.text = values.goods!!.title
        holder.tv_product_style.text = values.sku_key_name
        holder.tv_product_price.text = util.getAmountStr(values.d_price)
        // Both branches set visibility because a recycled row may still be GONE from an earlier
        // item; c_price 0 hides the old price, while any positive value shows it struck through.
        if(values.c_price <= 0){
            holder.tv_product_old_price.visibility = View.GONE
        }else{
            holder.tv_product_old_price.text = util.getAmountStr(values.c_price)
            var paint = holder.tv_product_old_price.paint
            paint.setFlags(paint.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            holder.tv_product_old_price.visibility = View.VISIBLE
        }
        // An amount of 3 shows as "x3".
        holder.tv_product_num.text = "x"+values.amount

        return view
    }

    /**
     * Fields are filled in getView when a row is inflated and reused for later bindings of that
     * row.
     */
    class ViewHolder {

        lateinit var img_product: ImageView
        lateinit var tv_product_name: TextView
        lateinit var tv_product_style: TextView
        lateinit var tv_product_price: TextView
        lateinit var tv_product_old_price: TextView
        lateinit var tv_product_num: TextView
    }
}
