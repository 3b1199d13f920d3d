/*
 * Keeps a list of subjects for each tag, one per register call. unregister drops one subject, and
 * drops the tag when its list empties. post hands the value to each subject registered for that
 * tag at the moment of posting.
 */
package com.belvono.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 事件总线：每个 register 得到自己的 Subject，post 在调用线程上同步送达该 tag 的全部订阅者
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    private final Map<Object, List<Subject>> subjects = new HashMap<>();

    public static RxBus get() {
        return instance;
    }

    /**
     * cls only fixes the element type for the caller; posted content is not checked against it, so
     * a wrong type fails in the subscriber.
     */
    public <T> Observable<T> register(Object tag, Class<T> cls) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        Subject<T, T> subject = PublishSubject.create();
        list.add(subject);
        return subject;
    }

    /**
     * Pass the same Observable that register returned for this tag; any other object matches
     * nothing, and nothing is removed.
     */
    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                // Dropping the empty list lets a later post for this tag return at once.
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            // 复制一份，订阅者在回调里注册或注销时不影响本次遍历
            for (Subject subject : new ArrayList<>(list)) {
                subject.onNext(content);
            }
        }
    }
}
