/*
 * Two callback pairs, one for adding and one for deleting a delivery entry. Successes carry no
 * data, and failures carry a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

public interface AddDeliveryView {
    void addSuccess();
    void addFail(StatusValues values);

    void delDeliverySuccess();
    void delDeliveryFail(StatusValues values);
}
