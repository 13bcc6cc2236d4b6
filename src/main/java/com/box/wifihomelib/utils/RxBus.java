/*
 * Publish-subscribe bus keyed by tag. Each register call makes its own serialized PublishSubject
 * under that tag, and post pushes the content to every subject registered under it. unregister
 * removes one subject. Subjects keep no history, so anything posted before a register is lost to
 * that subscriber.
 */
package com.box.wifihomelib.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 按 tag 分发事件: register 注册, unregister 注销, post 发送
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Subject>> subjectsByTag = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public <T> Observable<T> register(Object tag) {
        // toSerialized lets post be called from several threads without breaking the rule that
        // onNext calls happen one at a time.
        Subject<T> subject = PublishSubject.<T>create().toSerialized();
        subjectsByTag.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>()).add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjects = subjectsByTag.get(tag);
        if (subjects != null) {
            // Removal matches by object, so the Observable returned from register must be the one
            // passed back. The tag's list stays in the map even when it becomes empty.
            subjects.remove(observable);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects = subjectsByTag.get(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                // Unchecked: content of any type reaches subscribers that expect T, and a wrong
                // type only fails when the subscriber uses it.
                subject.onNext(content);
            }
        }
    }
}
