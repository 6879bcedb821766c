/*
 * Contract for loading a keyword-filtered page of goods and data for an official id.
 */
package com.ll.yhc.realattestation.presenter;

public interface ActivitiesGoodsListPresenter {
  void getData(int pageNum, String keyWord);
  void getMyOfficialData(String officialId);
}
