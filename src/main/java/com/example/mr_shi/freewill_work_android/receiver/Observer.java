/*
 * Callback contract for receiving one event value of type T.
 */
package com.example.mr_shi.freewill_work_android.receiver;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    public void onEvent(T t);

}
