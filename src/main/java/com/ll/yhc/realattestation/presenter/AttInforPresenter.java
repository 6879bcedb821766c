/*
 * Contract for reading attestation info and status, listing and saving licences, and uploading
 * licence images.
 */
package com.ll.yhc.realattestation.presenter;

import com.ll.yhc.realattestation.values.LicesValues;

import java.io.File;
import java.util.ArrayList;

public interface AttInforPresenter {
  void getInfo();
  void getStatus();
  void getLices();
  void addLices(ArrayList<LicesValues> list);
  void addBusLices(String url);
  void addlicesPic(File[] files);
}
