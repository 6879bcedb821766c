/*
 * Declares two ways to save goods: one that sends only already-known image paths, and one that
 * first uploads image files.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.imagepick.bean.ImageItemT;
import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.GoodsSpecValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface AddGoodsPresenter {
  /**
   * This variant has no files, so only the paths in oldlist become the main and detail pictures.
   */
  void upLoadInfo(String gid, String title, String desc, String tid, String price, String stock,
      String did, ArrayList<ImageItemT> oldlist, String subType, List<GoodsSpecValue> goodsSpecValueList,
      int miniBuyNumber, List<FileUri> detailImages);

  /**
   * This variant takes files to upload before the goods data is sent; isEdit affects which picture
   * becomes the main one.
   */
  void upLoadInfo(String gid, String title, String desc, String tid, String price, String stock,
      String did, File[] files, ArrayList<ImageItemT> oldlist,boolean isEdit, String subType,
      List<GoodsSpecValue> goodsSpecValueList, int miniBuyNumber, List<FileUri> detailImages);
}
