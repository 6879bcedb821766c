/*
 * Shows one category of the user's orders as a paged list with pull-to-refresh and pull-up
 * loading, and handles the per-order actions that arrive through the overridden adapter and view
 * callbacks. Loading goes through OrderListPresenterImpl, which answers through initData,
 * loadMoreData, showNoOrderView, showFailView, getMoreFail or noMoreOrder. Each of these decides
 * which of the progress, error, empty and list views is visible. nowPage and mPage hold the paging
 * state shared by the load-more listener and those callbacks. Payment is a chain: goToPay stores
 * selectOrder and opens the pay-way screen, onActivityResult submits payOrder, and the response is
 * routed to WeChat through goToPaySuccess or to Alipay through alipayPay and mHandler.
 */
package com.ll.yhc.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.activity.ConfirmOrderActivity;
import com.ll.yhc.activity.SelectPayWayActivity;
import com.ll.yhc.activity.UserOrderDetailsActivity;
import com.ll.yhc.adapter.OrderAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.OrderListPresenterImpl;
import com.ll.yhc.utils.PayResult;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Order;
import com.ll.yhc.values.OrderFlushBean;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.OrderListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFragment implements OrderListView,OrderAdapter.OrderAdapterDelegate {
	private ListView mListView;
	private Activity mActivity;
	private OrderAdapter orderAdapter;
	/**
	 * Category key read from the arguments and passed to every presenter request.
	 */
	private int orderType;
	private List<Order> mList=new ArrayList<Order>();
	private OrderListPresenterImpl presenter;
	/**
	 * Paging info from the last first-page load; stays null until initData runs, and loadMoreData
	 * does not replace it.
	 */
	private Page mPage;
	private int nowPage;//当前页数
	/**
	 * Starts as the order's own payment method and is then replaced by the choice returned from
	 * the pay-way screen.
	 */
	private String payType;
	private ProgressBar progressBar;
	private View netErrorView,noOrderView;
	/**
	 * Order being paid; set in goToPay and read later by onActivityResult, goToPaySuccess and
	 * mHandler.
	 */
	private Order selectOrder;
	/**
	 * When the arguments set this, the first load starts as soon as the view is ready, with the
	 * full-screen progress shown.
	 */
	private boolean isRequetData=false;
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity=getActivity();
	}
	private SmartRefreshLayout refreshLayout;
	private ClassicsFooter loadMore;
	private ClassicsHeader refreshHeard;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_order_list, container,false);
		initView(view);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	/**
	 * Needs the arguments bundle; without it getInt throws. The presenter is created here, after
	 * onCreateView, so the listeners set in initView and the call in onResume rely on this having
	 * run first.
	 */
	private void initData(){
		Bundle bundle=getArguments();
		orderType=bundle.getInt("orderType");
		isRequetData=bundle.getBoolean("isRequetData",false);
		orderAdapter=new OrderAdapter(mActivity,mList);
		orderAdapter.setOrderDelegate(this);
		mListView.setAdapter(orderAdapter);
		presenter=new OrderListPresenterImpl(this);
		if(isRequetData){
			requestOrder();
		}
	}

	private void initView(View view) {
		progressBar= (ProgressBar) view.findViewById(R.id.progress_img);
		netErrorView=view.findViewById(R.id.layout_net_error);
		noOrderView=view.findViewById(R.id.layout_no_order);
		refreshLayout= (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
		refreshHeard= (ClassicsHeader) view.findViewById(R.id.refreshLayout_Heard);
		loadMore= (ClassicsFooter) view.findViewById(R.id.loadLayout_Footer);
		// Auto load-more is off, so paging starts only on a user pull-up; refresh stays off until
		// initData first succeeds.
		refreshLayout.setEnableAutoLoadmore(false);
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// A pull restarts at page 1, and initData replaces the whole list with the result.
				nowPage=1;
				presenter.getOrderList(orderType);
			}
		});

		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// No page info means no first page has loaded yet, so the footer is just stopped.
				if(mPage==null){
					if(refreshLayout.isLoading()){
						refreshLayout.finishLoadmore(true);
					}
					return;
				}
				// Example: with pageCount 3, nowPage 3 stops with a toast, while nowPage 2 becomes
				// 3 and page 3 is requested.
				if(nowPage>=mPage.getPageCount()){
					if(refreshLayout.isLoading()){
						refreshLayout.finishLoadmore(true);
						ToastUtils.toastError(mActivity,"没有更多数据了");
					}
				}else{
					nowPage++;
					presenter.getMoreOrderList(orderType,nowPage);
				}
			}
		});
		mListView= (ListView) view.findViewById(R.id.list_order);
		netErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestOrder();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// mList backs the adapter, so position indexes it directly.
				mActivity.startActivity(new Intent(mActivity, UserOrderDetailsActivity.class)
						.putExtra("order_no",mList.get(position).getNo()));
			}
		});
	}
	/**
	 * Reloads page 1 on every resume, for example after returning from the details or payment
	 * screens, without clearing the list or showing progress; the current rows stay until initData
	 * replaces them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		nowPage=1;
		presenter.getOrderList(orderType);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false until the view is attached, so a visibility hint that comes before
		// onCreateView cannot reach the null views or presenter.
		if(isVisibleToUser&&isVisible()){
			requestOrder();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 *请求订单
	 */
	public void requestOrder() {
		// Full reload: clears the rows and shows only the progress view, and refresh is disabled
		// so a pull cannot start a second request during it.
		refreshLayout.setEnableRefresh(false);
		mList.clear();
		nowPage=1;
		progressBar.setVisibility(View.VISIBLE);
		noOrderView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);
		presenter.getOrderList(orderType);
	}

	@Override
	public void initData(List<Order> list,Page page) {
		refreshLayout.setEnableRefresh(true);
		if(refreshLayout.isRefreshing()){
			refreshLayout.finishRefresh(true);
		}
		mPage=page;
		mList.clear();
		progressBar.setVisibility(View.GONE);
		noOrderView.setVisibility(View.GONE);
		netErrorView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		mList.addAll(list);
		orderAdapter.notifyDataSetChanged();
		mListView.setSelection(0);
	}

	@Override
	public void showFailView(StatusValues msg) {
		try {
			// The pull-refresh spinner is closed as failed only when no rows are loaded; the error
			// view then covers the list, and tapping it retries through requestOrder.
			if(mList!=null){
				if(mList.size()==0){
					if(refreshLayout.isRefreshing()){
						refreshLayout.finishRefresh(false);
					}
				}
			}
			progressBar.setVisibility(View.GONE);
			noOrderView.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			ToastUtils.toastError(mActivity,msg.getError_message());
		}catch (Exception e){}
	}

	@Override
	public void showNoOrderView() {
		try{
			progressBar.setVisibility(View.GONE);
			noOrderView.setVisibility(View.VISIBLE);
			netErrorView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
		}catch (Exception e){}
	}

	@Override
	public void loadMoreData(List<Order> list,Page page) {
		try {
			if(refreshLayout.isLoading()){
				refreshLayout.finishLoadmore(true);
			}
			mList.addAll(list);
			orderAdapter.notifyDataSetChanged();
		}catch (Exception e){

		}
	}

	@Override
	public void getMoreFail(StatusValues msg) {
		try {
			if(refreshLayout.isLoading()){
				refreshLayout.finishLoadmore(true);
				ToastUtils.toastError(mActivity,"加载失败");
			}else{
				ToastUtils.toastError(mActivity,msg.getError_message());
			}
			// Undoes the increment made in the load-more listener, so the next pull asks for the
			// same page; for example 2 becomes 3, fails, and goes back to 2.
			nowPage--;
		}catch (Exception e){

		}
	}

	@Override
	public void noMoreOrder() {
		try {
			if(refreshLayout.isLoading()){
				refreshLayout.finishLoadmore(true);
			}
			ToastUtils.toastError(mActivity,"没有更多订单");
		}catch (Exception e){
		}

	}

	@Override
	public void cancelOrder(final Order order) {
		final MaterialDialog dialog=new MaterialDialog(mActivity);
		dialog.isTitleShow(false)
				.content("是否确认取消订单?").btnText("取消","确定").show();
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {
				dialog.dismiss();
			}
		});
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				BaseRequestModelImpl.getInstance().cancelUserOrder(order.getNo(),new HttpRequestCallBack() {
					@Override
					public void onError(StatusValues statusValues) {
						ToastUtils.toastError(mActivity,statusValues.getError_message());
					}

					@Override
					public void onSuccess(JSONObject jobjson) {
						//发送广播通知界面刷新
						EventBus.getDefault().post(new OrderFlushBean(-1));
						ToastUtils.toastError(mActivity,"取消订单成功");
					}
				});
			}
		});
	}

	@Override
	public void goToPay(Order order) {
		selectOrder=order;
		payType=String.valueOf(order.getPayment_method());
		startActivityForResult(new Intent(mActivity, SelectPayWayActivity.class)
				.putExtra("payType",payType),99);
	}

	@Override
	public void goToOrderDetails(Order order) {
		startActivity(new Intent(mActivity, UserOrderDetailsActivity.class)
				.putExtra("order_no",order.getNo()));
	}

	@Override
	public void confirmReceived(final Order order) {
		final MaterialDialog dialog=new MaterialDialog(mActivity);
		dialog.isTitleShow(false)
				.content("是否确认收货?").btnText("取消","确定").show();
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {
				dialog.dismiss();
			}
		});
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				BaseRequestModelImpl.getInstance().confirmReceipt(order.getNo(),new HttpRequestCallBack() {
					@Override
					public void onError(StatusValues statusValues) {
						ToastUtils.toastError(mActivity,statusValues.getError_message());
					}
					@Override
					public void onSuccess(JSONObject jobjson) {
						requestOrder();
					}
				});
			}
		});
	}

	@Override
	public void deleteOrder(final Order order) {
		final MaterialDialog dialog=new MaterialDialog(mActivity);
		dialog.isTitleShow(false)
				.content("是否确定删除订单?").btnText("取消","确定").show();
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {
				dialog.dismiss();
			}
		});
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				BaseRequestModelImpl.getInstance().deleteUserOrder(order.getNo(),new HttpRequestCallBack() {
					@Override
					public void onError(StatusValues statusValues) {
						ToastUtils.toastError(mActivity,statusValues.getError_message());
					}

					@Override
					public void onSuccess(JSONObject jobjson) {
						ToastUtils.toastError(mActivity,"删除成功");
						// Removes the instance the adapter passed in. When the last one goes, the
						// no-orders view is shown.
						mList.remove(order);
						orderAdapter.notifyDataSetChanged();
						if(mList.size()==0){
							showNoOrderView();
						}
					}
				});
			}
		});
	}

	@Override
	public void buyAgain(Order order) {
		startActivity(new Intent(mActivity, ConfirmOrderActivity.class)
				.putExtra("sid",String.valueOf(order.getOrderShop().getId()))
				.putExtra("type","order")
				.putExtra("order_no",order.getNo()));
	}

	@Override
	public void showDelivery(Order order) {
		ToastUtils.toastError(getActivity(),"货品正在派送中");
	}

	/**
	 * Acts only when payType is "22". Any other type, including the balance case "yue", does
	 * nothing here. s must be JSON with partnerid, prepayid, noncestr, timestamp and sign. On a
	 * JSONException nothing is sent and 支付失败 shows.
	 */
	public void goToPaySuccess(String s, Order order) {
		if(TextUtils.equals(payType,"22")){//微信支付
			if(!util.isWXAppInstalledAndSupported(mActivity)){
				new AlertDialog.Builder(mActivity)
						.setMessage("未检测到微信客户端，请安装后重试。")
						.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Uri uri = Uri.parse("http://dldir1.qq.com/weixin/android/weixin6523android1180.apk");
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(intent);
							}
						})
						.setNegativeButton("取消", null).show();
			}else{
                // The API is registered with the app id before sendReq; packageValue is the fixed
                // "Sign=WXPay", and the other fields come from the server JSON.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
				api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                PayReq request = new PayReq();
                try {
                    JSONObject jobjson=new JSONObject(s);
                    request.appId = "WECHAT_APP_ID_PLACEHOLDER";
                    request.partnerId = jobjson.getString("partnerid");
                    request.prepayId= jobjson.getString("prepayid");
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr= jobjson.getString("noncestr");
                    request.timeStamp= jobjson.getString("timestamp");
                    request.sign= jobjson.getString("sign");
                    api.sendReq(request);
					// Order details open right after the request is sent, without waiting for the
					// payment outcome; selectOrder is the same order that onActivityResult passes
					// in.
					startActivity(new Intent(getActivity(), UserOrderDetailsActivity.class)
							.putExtra("order_no",selectOrder.getNo()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.toastError(mActivity,"支付失败");
                }
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 99 matches the request code used in goToPay. payType is replaced with the method the
		// user picked there.
		if(requestCode==99&&resultCode== Activity.RESULT_OK){
			payType=data.getStringExtra("payType");
			util.getHave_payment_password();
			BaseRequestModelImpl.getInstance().payOrder(selectOrder.getNo(),payType,"",new HttpRequestCallBack() {
				@Override
				public void onError(StatusValues statusValues) {
					ToastUtils.toastError(mActivity,statusValues.getError_message());
				}

				@Override
				public void onSuccess(JSONObject jobjson) {
					try {
						// The response key picks the route. form, payinfo and weixin all go to
						// goToPaySuccess, which acts only when payType is "22". alipay goes to the
						// Alipay SDK when it is installed, and a response with none of these keys
						// is treated as balance.
						if(jobjson.has("form")){
							String s=jobjson.getString("form");
							goToPaySuccess(s,selectOrder);
						}else if(jobjson.has("payinfo")){
							String s=jobjson.getString("payinfo");
							goToPaySuccess(s,selectOrder);
						}else if (jobjson.has("weixin")){//微信
							String s=jobjson.getString("weixin");
							goToPaySuccess(s,selectOrder);
						}else if(jobjson.has("alipay")){
							String s=jobjson.optString("alipay");
							if(util.checkAliPayInstalled(getActivity())){
								alipayPay(s);
							}else{
								ToastUtils.toastError(getActivity(),"您没有安装支付宝");
							}
						}else{//余额
							goToPaySuccess("yue",selectOrder);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 *支付宝支付
	 * @param orderInfo
	 */
	private   void alipayPay(final String orderInfo) {
		// A digits-only string is returned at once and never reaches the SDK.
		if(TextUtils.isDigitsOnly(orderInfo)){
			return;
		}
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the user finishes in Alipay, so it runs on a new thread, and
				// the result map is handed to mHandler.
				PayTask alipay = new PayTask(getActivity());
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * Created when the fragment is constructed, so it runs on that thread's looper rather than on
	 * the pay thread. Both outcomes open the details of selectOrder.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==SDK_PAY_FLAG){
				Map<String,String> map= (Map<String, String>) msg.obj;
				PayResult result=new PayResult(map);
				result.getResult();
				// Status "9000" opens the details plainly; any other status adds the from extra
				// "from_shop_cart".
				if(TextUtils.equals(result.getResultStatus(),"9000")){
					Intent intent=new Intent(getActivity(), UserOrderDetailsActivity.class);
					intent.putExtra("order_no",selectOrder.getNo());
					startActivity(intent);
				}else{
					startActivity(new Intent(getActivity(), UserOrderDetailsActivity.class)
							.putExtra("order_no",selectOrder.getNo())
							.putExtra("from","from_shop_cart")
					);
				}
			}
		}
	};
	private static final int SDK_PAY_FLAG = 1;

}
