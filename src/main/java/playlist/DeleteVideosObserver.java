/*
 * Handles the reply to a delete request on a sheet: on success it removes the given videos from
 * the host screen's list and shows a success toast.
 */
package playlist;

import com.ralrenia.cache.bean.SheetDetail;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.ralrenia.cache.utils.ToastHelper;

import java.util.ArrayList;

import auth.DataObserver;

public final class DeleteVideosObserver extends DataObserver<Object> {
    public final MySheetDetailActivity host;
    public final ArrayList<SheetDetail.VideoSheet> videos;

    public DeleteVideosObserver(MySheetDetailActivity host, ArrayList<SheetDetail.VideoSheet> videos, String ids) {
        super(host, false);
        this.host = host;
        this.videos = videos;
    }

    @Override
    public void onHandleSuccess(Object data) {
        if (host.adapter != null) {
            // removeAll matches items by equals against the passed videos; the toast still shows
            // when the adapter is null.
            host.adapter.getData().removeAll(videos);
            host.adapter.notifyDataSetChanged();
        }
        ToastHelper.show(host, "删除成功");
    }
}
