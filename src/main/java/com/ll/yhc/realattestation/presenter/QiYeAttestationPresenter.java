/*
 * Contract for enterprise attestation: uploading licence and ID card images, fetching the licence
 * list, and submitting the full application with qualification images.
 */
package com.ll.yhc.realattestation.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public interface QiYeAttestationPresenter {
    void upLoad(String businessName, String members, String licesNo, String licesImg,
                String idNo, String idCardFront, String idCardBack,
                String idCardPerson, String area, ArrayList<HashMap<String, Object>> gif_images);
    void upLoadLices(File[] files);

    void upLoadIdCard(File[] files);

    void getLices();
}
