package com.example.mr_shi.freewill_work_android.receiver;

import java.util.ArrayList;
import java.util.List;

public class ObserverUtils {

    /**
     * 注册与注销观察者
     * @param obserList 观察者容器
     * @param observer 观察者
     * @param isRegister true：注册；false：注销
     * @param <T>
     */
    public static <T> void registerObservers(List<Observer<T>> obserList, Observer<T> observer, boolean isRegister){
        // A null list or a null observer is ignored silently.
        if(obserList == null){
            return;
        }
        if(observer == null){
            return;
        }

        if(isRegister){
            // There is no duplicate check. Registering twice gives two onEvent calls per notify,
            // and one remove drops only one occurrence.
            obserList.add(observer);
        }else{
            obserList.remove(observer);
        }

    }

    /**
     * 提示观察者
     * @param obserList 观察者容器
     * @param t 通知数据
     * @param <T>
     */
    public static <T> void notifyObservers(List<Observer<T>> obserList, T t){
        if(obserList == null || obserList.isEmpty()){
            return;
        }

        // Iterating over a copy lets observers register or unregister during onEvent without a
        // ConcurrentModificationException. Such changes apply from the next notify.
        List<Observer<T>> copyList = new ArrayList(obserList.size());
        copyList.addAll(obserList);
        for(Observer<T> observer: copyList){
            observer.onEvent(t);
        }
    }



}
