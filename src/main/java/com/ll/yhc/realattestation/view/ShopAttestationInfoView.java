/*
 * Callbacks for shop certification, covering reading certification info, listing licences,
 * uploading licence files, adding a licence and reading merchant status. Only the info read and
 * the status read have failure callbacks, so the other operations report success alone.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.LicesValues;
import com.ll.yhc.realattestation.values.MerchantValues;
import com.ll.yhc.realattestation.values.ShopAttestationInfoValues;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

/**
 * 认证接口
 */

public interface ShopAttestationInfoView {

    public void  getInfoSuccess(ShopAttestationInfoValues values);

    public void getInfoFail(StatusValues statusValues);

    public void  getLicesListSuccess(ArrayList<LicesValues> values);

    public void  upLoadLicesSuccess(ArrayList<String> urls);

    public void  addLicesSuccess();

    public void  getStatusSuccess(MerchantValues merchantValues);

    public void getStatusFail(StatusValues statusValues);






}
