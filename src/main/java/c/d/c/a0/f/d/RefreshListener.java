package c.d.c.a0.f.d;

public interface RefreshListener {

    void onRefresh();
}
