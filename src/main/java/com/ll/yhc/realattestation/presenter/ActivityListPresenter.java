/*
 * Contract for loading one page of an activity list.
 */
package com.ll.yhc.realattestation.presenter;

public interface ActivityListPresenter {
  void getData(int pageNum);
}
