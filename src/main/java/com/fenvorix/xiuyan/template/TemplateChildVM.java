/*
 * Wraps each server call used by the template, video, image and background screens in a LiveData
 * that the caller observes. Every method builds a fresh MutableLiveData and a string parameter
 * map, and subscribes to the matching mainService request. The work runs on the io scheduler and
 * the result is delivered on the Android main thread. The method returns the LiveData at once,
 * before any value arrives. Tab-list methods post a list only when a success response carries a
 * non-empty one. Page-query methods post the page on success and null on a non-success code or an
 * error, so callers can stop their loading indicators.
 */
package com.fenvorix.xiuyan.template;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evletor.common.UserManager;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.entity.TemplateModel;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.data.ModlePageResult;
import com.fenvorix.xiuyan.data.ModleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateChildVM extends BaseVM {


    public TemplateChildVM(Application application) {
        super(application);
    }


    /**
     * Posts the tabs for typeId. A thrown error, a non-success status code, a null list or an
     * empty list leave the LiveData with no value, so an observer is never called with an empty
     * list. TemplatesChileFragment depends on this when it reads the first element.
     */
    public MutableLiveData<List<FindTypeBean>> getTabList(String typeId) {
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        mainService.tabList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
            @Override
            public void accept(NetResponse<List<FindTypeBean>> abaseResponse) throws Exception {
                if (abaseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                    if (abaseResponse.getData() != null && abaseResponse.getData().size() > 0) {
                        // setValue is allowed here only because observeOn delivered this callback
                        // on the main thread; LiveData.setValue rejects calls from the io thread.
                        mrdata.setValue(abaseResponse.getData());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


        return mrdata;
    }

    /**
     * Requests one page of template items for a tag within a type. pagNo is sent as its decimal
     * string, so 3 becomes "3", and the page size is fixed at 20. The observer gets the page
     * object on success and null both for a non-success code and for an error, so null means no
     * page arrived, not an empty page.
     */
    public MutableLiveData<ModlePageResult> getQueryList(String tagId, String typeId, int pagNo) {
        MutableLiveData<ModlePageResult> mrdata = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("tagId", tagId);
        map.put("typeId", typeId);
        map.put("pageNo", pagNo + "");
        map.put("pageSize", "20");
        mainService.queryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ModleResult>() {
            @Override
            public void accept(ModleResult modleResult) throws Exception {
                if (modleResult.getStatusCode() == Cons.SUCCESS_CODE) {
                    mrdata.setValue(modleResult.getData());
                } else {
                    mrdata.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mrdata.setValue(null);
            }
        });


        return mrdata;
    }



    /**
     * Loads the video tag list for the current user: uid comes from the UserManager singleton,
     * appexpId from Cons, and facilityId is sent empty. The posting rules match getTabList: only a
     * non-empty list from a success response is delivered.
     */
    public MutableLiveData<List<FindTypeBean>> getVideoTabList() {
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserId());
        map.put("appexpId", Cons.APPEXPID);
        map.put("facilityId", "");
        mainService.getTaglist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
            @Override
            public void accept(NetResponse<List<FindTypeBean>> abaseResponse) throws Exception {
                if (abaseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                    if (abaseResponse.getData() != null && abaseResponse.getData().size() > 0) {
                        mrdata.setValue(abaseResponse.getData());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


        return mrdata;
    }

    //视频
    public MutableLiveData<NetPageResponse<MaterialModel>> getQueryList(String tagId, int pagNo) {
        // Video counterpart of the three-argument getQueryList, told apart by its two parameters.
        // It sends appexpId and an empty facilityId and asks for 30 items per page instead of 20.
        // It posts the inner NetPageResponse on success and null for any other outcome.
        MutableLiveData<NetPageResponse<MaterialModel>> mrdata = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("tagId", tagId);
        map.put("appexpId", Cons.APPEXPID);
        map.put("facilityId", "");
        map.put("pageNo", pagNo + "");
        map.put("pageSize", "30");
        mainService.getPsdlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<NetPageResponse<MaterialModel>>>() {
                    @Override
                    public void accept(NetResponse<NetPageResponse<MaterialModel>> modleResult) throws Exception {
                        if (modleResult.getStatusCode() == Cons.SUCCESS_CODE) {
                            mrdata.setValue(modleResult.getData());
                        } else {
                            mrdata.setValue(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mrdata.setValue(null);
                    }
                });


        return mrdata;
    }

    //图片类型
    public MutableLiveData<List<FindTypeBean>> getImgTabList() {
        // Sends an empty parameter map, so the result depends on no argument. The list is posted
        // only when it is a success with at least one entry.
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();
        HashMap<String, String> map = new HashMap<>();
        mainService.getPicTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
            @Override
            public void accept(NetResponse<List<FindTypeBean>> abaseResponse) throws Exception {
                if (abaseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                    if (abaseResponse.getData() != null && abaseResponse.getData().size() > 0) {
                        mrdata.setValue(abaseResponse.getData());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });

        return mrdata;
    }

    //图片列表
    public MutableLiveData<NetPageResponse<AEImageBean>> getQueryImgList(String typeId, int pagNo) {
        // Pages through the images of one type, 20 per page. Like the other page queries, it posts
        // null both for a non-success code and for an error, which lets the caller end its refresh
        // and load-more state.
        MutableLiveData<NetPageResponse<AEImageBean>> mrdata = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("pageNo", pagNo + "");
        map.put("pageSize", "20");
        mainService.getPicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<NetPageResponse<AEImageBean>>>() {
            @Override
            public void accept(NetResponse<NetPageResponse<AEImageBean>> modleResult) throws Exception {
                if (modleResult.getStatusCode() == Cons.SUCCESS_CODE) {
                    mrdata.setValue(modleResult.getData());
                } else {
                    mrdata.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mrdata.setValue(null);
            }
        });


        return mrdata;
    }

    //取模类型
    public MutableLiveData<List<FindTypeBean>> getBgTabList() {
        // Same flow as getImgTabList against the background type endpoint: empty parameters, and
        // no value unless the list is non-empty.
        MutableLiveData<List<FindTypeBean>> mrdata = new MutableLiveData<>();
        HashMap<String, String> map = new HashMap<>();
        mainService.getBgTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<List<FindTypeBean>>>() {
            @Override
            public void accept(NetResponse<List<FindTypeBean>> abaseResponse) throws Exception {
                if (abaseResponse.getStatusCode() == Cons.SUCCESS_CODE) {
                    if (abaseResponse.getData() != null && abaseResponse.getData().size() > 0) {
                        mrdata.setValue(abaseResponse.getData());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });

        return mrdata;
    }

    //取模列表
    public MutableLiveData<NetPageResponse<TemplateModel>> getQueryBgList(String typeIds, int pagNo) {
        // typeIds is passed through unchanged as a single string parameter, and 20 items are
        // requested per page. Null is posted for a non-success code or an error.
        MutableLiveData<NetPageResponse<TemplateModel>> mrdata = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("typeIds", typeIds);
        map.put("pageNo", pagNo + "");
        map.put("pageSize", "20");
        mainService.getBgQueryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NetResponse<NetPageResponse<TemplateModel>>>() {
            @Override
            public void accept(NetResponse<NetPageResponse<TemplateModel>> modleResult) throws Exception {
                if (modleResult.getStatusCode() == Cons.SUCCESS_CODE) {
                    mrdata.setValue(modleResult.getData());
                } else {
                    mrdata.setValue(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mrdata.setValue(null);
            }
        });


        return mrdata;
    }
}
