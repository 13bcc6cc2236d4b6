package c.d.c.z.d1;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 按 tag 分发事件: b 注册, a 注销, c 发送
 */
public class RxBus {

    private static final RxBus a = new RxBus();
    private final Map<Object, List<Subject>> b = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return a;
    }

    public <T> Observable<T> b(Object tag) {
        Subject<T> subject = PublishSubject.<T>create().toSerialized();
        b.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>()).add(subject);
        return subject;
    }

    public void a(Object tag, Observable<?> observable) {
        List<Subject> subjects = b.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
        }
    }

    @SuppressWarnings("unchecked")
    public void c(Object tag, Object content) {
        List<Subject> subjects = b.get(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
