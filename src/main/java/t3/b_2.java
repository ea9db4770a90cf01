package t3;

import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * Holds one File as its value; the size is always reported as 1 whatever the file holds, and
 * recycle() does nothing.
 */
public final class b_2 extends FileResource {

    public b_2(File file) {
        super(file);
    }
}
