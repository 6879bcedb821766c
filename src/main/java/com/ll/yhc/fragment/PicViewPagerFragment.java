/*
 * Shows one zoomable full-size image from imgpath and keeps a copy of it in the app's album folder
 * on external storage. setImgpath must be called before the view is created, because onCreateView
 * calls setdata, which reads it. setdata builds a file name from the path and loads that file when
 * it already exists. Otherwise GetImageCacheTask downloads the image through Glide, copies the
 * file into the album folder and signals connectHanlder, which shows the image from Glide's file.
 * Tapping the image closes the activity with its exit transition.
 */
package com.ll.yhc.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.utils.UtilsLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PicViewPagerFragment extends BaseFragment {
	private String imgpath;
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	private SharedPreferences sharedPreferences;
	private ImageView see_loading;//控制加载时显示的图标
	private static final String ALBUM_PATH
			= Environment.getExternalStorageDirectory() + "/YMM/";//图片存储路径
	private String newfilepath;//自己应用下的图库文件夹
	private String filePath;//glide的真实缓存路径
	private SubsamplingScaleImageView subImageview;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.seeorgimg_view, container,false);
		sharedPreferences= getContext().getSharedPreferences("lnUser", Context.MODE_PRIVATE);
		findviews( view);
		setdata();
		return view;
	}

	/**给控件绑定id*/
	private void  findviews(View view){
		subImageview= (SubsamplingScaleImageView)view.findViewById(R.id.sea_orgimg);
		subImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCompat.finishAfterTransition(getActivity());
			}
		});
		subImageview.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
			@Override
			public void onReady() {
				UtilsLog.e("onReady:"+System.currentTimeMillis());
			}

			@Override
			public void onImageLoaded() {
				// see_loading is assigned at the end of findviews; this callback fires only after
				// setdata sets an image, when the field is already set.
				see_loading.setVisibility(View.GONE);
				UtilsLog.e("onImageLoaded:"+System.currentTimeMillis());
			}

			@Override
			public void onPreviewLoadError(Exception e) {
				UtilsLog.e("onPreviewLoadError");
			}

			@Override
			public void onImageLoadError(Exception e) {
				UtilsLog.e("onImageLoadError");
			}

			@Override
			public void onTileLoadError(Exception e) {
				UtilsLog.e("onTileLoadError");
			}

			@Override
			public void onPreviewReleased() {
				UtilsLog.e("onPreviewReleased");
			}
		});
		see_loading= (ImageView)view.findViewById(R.id.see_loading);
	}

	/**显示大图，本地已有缓存时直接加载，否则先下载*/
	private void  setdata(){
		subImageview.setVisibility(View.VISIBLE);
		see_loading.setVisibility(View.VISIBLE);
		UtilsLog.e("setdata:"+System.currentTimeMillis());
		int start=imgpath.lastIndexOf("/")+1;
		int end=imgpath.lastIndexOf(".");
		if(end<start){//地址中没有扩展名
			end=imgpath.length();
		}
		String fileName=imgpath.substring(start,end);
		File appDir = new File(ALBUM_PATH);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		newfilepath=ALBUM_PATH+fileName;
		File newfile=new File(newfilepath);
		// An existing copy skips the download. Its exists check is why copyFile deletes a failed
		// partial copy.
		if(newfile.exists()){
			subImageview.setImage(ImageSource.uri(newfile.getPath()));
		}else {
			new GetImageCacheTask().execute(imgpath);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	private Handler connectHanlder = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what==0){//请求数据成功
				// Shows Glide's own cache file rather than the copy in the album folder.
				subImageview.setImage(ImageSource.uri(filePath));
			}
		}
	};


	private class GetImageCacheTask extends AsyncTask<String,Void,File> {
		String imgurl;
		@Override
		protected File doInBackground(String... params) {
			  imgurl=params[0];
			try {
				// Integer.MIN_VALUE for both sizes asks Glide for the original size, and get()
				// blocks, which is why this runs in doInBackground. Any exception gives null.
				return Glide.with(PicViewPagerFragment.this).load(imgurl).downloadOnly(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(File result) {
			if (result == null) {
				// A failed download leaves the loading icon showing and copies nothing.
				return;
			}
			filePath=result.getPath();
			// The copy runs on the main thread inside onPostExecute, before the image is shown.
			copyFile(filePath,newfilepath);
			connectHanlder.sendEmptyMessage(0);
		}
	}

	/**
	 * Copies the bytes in chunks until read returns -1 and does nothing when the source is
	 * missing. On any exception it deletes newPath so no truncated file remains.
	 */
	public void copyFile(String oldPath, String newPath) {
		try {
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { //文件存在时
				InputStream inStream = null;
				FileOutputStream fs = null;
				try {
					inStream = new FileInputStream(oldPath); //读入原文件
					fs = new FileOutputStream(newPath);
					byte[] buffer = new byte[1444];
					while ( (byteread = inStream.read(buffer)) != -1) {
						fs.write(buffer, 0, byteread);
					}
				} finally {
					// The nested finally closes the output stream even when closing the input
					// throws.
					try {
						if (inStream != null) {
							inStream.close();
						}
					} finally {
						if (fs != null) {
							fs.close();
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			new File(newPath).delete();

		}
	}


}
