package t3;

import aa.e_2;

import j3.v_2;

import java.io.File;

/**
 * Holds one File as its value; the size is always reported as 1 whatever the file holds, and a()
 * does nothing.
 */
public final class b_2 implements v_2 {
    public final Object a;

    public b_2(File file) {
        e_2.g(file);
        this.a = file;
    }

    @Override
    public final Class<File> b() {
        return (Class<File>) this.a.getClass();
    }

    @Override
    public final Object get() {
        return this.a;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void a() {
    }
}
