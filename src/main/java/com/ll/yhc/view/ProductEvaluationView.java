/*
 * Callbacks for uploading several files, which return FileUri results, and for submitting the
 * evaluation. Each has a StatusValues failure counterpart.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface ProductEvaluationView {
	
	public void v_onPostUploadMutilFileSuccess(ArrayList<FileUri> fileuris);

	public void v_onPostUploadMutilFileFail(StatusValues statusValues);

	public void getProductEvaluationSuccess();

	public void getProductEvaluationFail(StatusValues statusValues);
}
