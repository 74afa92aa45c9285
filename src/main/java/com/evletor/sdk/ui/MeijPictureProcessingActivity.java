/*
 * Runs one image-processing operation, chosen by typeId, on a single local image and shows the
 * result beside the original, either with a before/after slider or, for type 3, in a separate
 * result view with its resolution. init reads the intent extras, decodes a downsampled copy of the
 * image and wires the title-bar buttons; changeFragment then picks the bottom fragment from
 * typeId, loadEnd and canBack. The fragment listeners start setImg, setZuoTangImg, dehazeHttp or
 * onImgToImg, which do the network work off the UI thread and apply results through runOnUiThread.
 * Results are kept per option in the parallel arrays mList (bitmaps) and mUrlList (cached file
 * paths), indexed by selectPosition with slot 0 holding the original, and the save and next
 * buttons read the slot for selectPosition.
 */
package com.evletor.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huantansheng.easyphotos.ImgFileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.R;
import com.evletor.sdk.aliyun.FunctionListFragment;
import com.evletor.sdk.aliyun.ImgBigFragment;
import com.evletor.sdk.aliyun.OneButtonFragment;
import com.evletor.sdk.aliyun.TwoButtonFragment;
import com.evletor.sdk.aliyun.entity.FaceResp;
import com.evletor.sdk.aliyun.utils.LoadingUtils;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityPictureProcessingBinding;
import com.evletor.sdk.event.AlbumEvent;
import com.evletor.sdk.event.ToEditEvent;
import com.evletor.sdk.tencent.AiImgToImgFragment;
import com.evletor.sdk.tencent.AiartClient;
import com.evletor.sdk.tencent.common.Credential;
import com.evletor.sdk.tencent.common.exception.TencentCloudSDKException;
import com.evletor.sdk.tencent.models.ImageToImageRequest;
import com.evletor.sdk.tencent.models.ImageToImageResponse;
import com.evletor.sdk.tencent.models.ResultConfig;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PopupDialogListener;
import com.talvinia.views.beforeafter.BeforeAfter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片处理Activity
 */
public class MeijPictureProcessingActivity extends MeijBaseActivity {

  /**
   * Preference key for the remaining trial count. init and the AI painting listener read it, and
   * onImgToImg writes it back, one lower, after a successful result.
   */
  private static final String USER_TRY_NUMBER = "TRY_NUMB";

  private MeijActivityPictureProcessingBinding binding;
  ImageView ivOriginal, ivShort, ivRenderings, ivBack;

  TextView tvTitle, tvNext, tvSave, tvRemind;

  BeforeAfter beforeAfter;

  /**
   * Selects the operation; the values handled here are 0 to 9 and 21 to 23, and it is read by
   * every dispatch switch in this class.
   */
  int typeId = 0;
  /**
   * Size of the input as passed in the intent; used only in the resolution text shown for type 3.
   */
  private int mwidth = 0;
  private int mheigth = 0;

  /**
   * Pixel size of the current type 3 result, shown as the enlarged resolution.
   */
  int rwidth = 0;
  int rheigth = 0;

  /**
   * Local path of the image that is uploaded; init replaces it with mRotatePath when a rotated
   * copy was supplied.
   */
  private String imgUrl = "";
  private String mRotatePath = "";
  /**
   * Path or URL of the latest result. The save button copies it as a file; when it is empty, save
   * falls back to encoding sbitmap.
   */
  private String saveImgUrl = "";
  private String imgType = "";

  /**
   * File-name prefix for every result cached by getPicFromBytes, createFileWithByte and
   * createFileWithBitmap.
   */
  private String mCachePath = "cache_path";

  Bitmap bitmap = null;//原图bitmap
  Bitmap sbitmap = null;//结果bitmap用于快速保存，bitmaplist会更新

  private String mStyleUrl = null;
  /**
   * -1 until an option is picked, 0 when the original is shown, and above 0 when it indexes a
   * result slot in mList and mUrlList.
   */
  int selectPosition = -1;

  /**
   * Set from ImgBigFragment and passed to the type 3 request in setImg.
   */
  private int mMultiple = 2;//倍数

  /**
   * While true, the back button and back key return from the type 3 result view to the enlarge
   * options instead of leaving the screen.
   */
  private boolean canBack = false;//原图大小下的控件是否展示
  /**
   * Set once in init from isTry; a positive trial count lets save skip the login and VIP check.
   */
  private boolean canTry = false;//是否可以试用
  int isTry = 0;//试用的次数
  /**
   * Once true, changeFragment shows the two-button fragment instead of the one-button one for the
   * single-step types.
   */
  boolean loadEnd = false;//是否制作完成
  /**
   * When true, getPicFromBytes turns each decoded result back by 90 degrees and caches it, and
   * getImg skips its own raw-byte cache write.
   */
  boolean rotated = false;//是否旋转过
  /**
   * Set by the next button so that onDestroy keeps the cache folder for the screen that receives
   * the result path.
   */
  private boolean needEdit = false;//是否编辑图片

  private boolean unsaved = true;//是否尚未保存

  /**
   * Filled in by loadBitmap and read by onImgToImg to choose the output resolution.
   */
  private int mScale = 0;//原图宽高比

  /**
   * 跳转到此页面
   */
  public static void start(Activity activity, int typeId, String path, String mRotatePath, int mWidth, int mHeigth,
      String imgType) {
    // The extra keys, including "heigth", must match the ones init reads back.
    Intent intent = new Intent(activity, MeijPictureProcessingActivity.class);
    intent.putExtra("typeId", typeId);
    intent.putExtra("imgPath", path);
    intent.putExtra("mRotatePath", mRotatePath);
    intent.putExtra("width", mWidth);
    intent.putExtra("heigth", mHeigth);
    intent.putExtra("imgType", imgType);
    activity.startActivity(intent);
  }

  /**
   * 制作过程中是否退出
   */
  private void showPop() {
    // Confirming closes the screen; cancelling or dismissing leaves it open and leaves all state
    // as it was.
    OptionsDialog.create(this, "退出",
        "确定放弃当前操作?", true, true, new PopupDialogListener() {
          @Override
          public void onDialogSure() {
            finish();
          }

          @Override
          public void onDialogCancel() {

          }
        }, new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {

          }
        }).show();
  }


  private OneButtonFragment mOneButton = null;
  private TwoButtonFragment mTwoButton = null;
  private FunctionListFragment mFunctionList = null;
  private ImgBigFragment mImgBig = null;
  private AiImgToImgFragment mImgToImg = null;
  /**
   * Slot 0 holds the original bitmap. The array holds 7 slots for type 3, 5 for type 23, 6 for
   * types 5 and 6, and 3 for type 7; other types leave it null, so result handlers check for null
   * before storing.
   */
  Bitmap[] mList = null;
  private String[] mUrlList = null;

  /**
   * Bundled sample result images for demoShow, indexed by position - 1, so positions 1 to 5 are
   * valid.
   */
  private final int[] mRd5 = new int[]{R.drawable.meij_after_1, R.drawable.meij_after_2, R.drawable.meij_after_3,
      R.drawable.meij_after_4, R.drawable.meij_after_5};
  private final int[] mRd6 = new int[]{R.drawable.meij_after_rm_demo, R.drawable.meij_after_3d, R.drawable.meij_after_sh,
      R.drawable.meij_after_qb, R.drawable.meij_after_tx};

  @NonNull
  @Override
  public View initView() {
    // FLAG_SECURE keeps the window out of screenshots and screen recordings.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    binding = MeijActivityPictureProcessingBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initData() {
    // Copies the binding's views into fields before init, which reads them.
    ivOriginal = binding.ivOriginal;
    ivShort = binding.ivShort;
    ivRenderings = binding.ivRenderings;
    beforeAfter = binding.beforeAfter;
    beforeAfter.setOnHorizontalMove();
    tvRemind = binding.tvRemind;
    ivBack = binding.aliTitle.ivBack;
    tvNext = binding.aliTitle.tvNext;
    tvSave = binding.aliTitle.tvSave;
    tvTitle = binding.aliTitle.tvTitle;

    init();
  }

  private void init() {

    // A null or blank rotated path means the original file is uploaded unchanged.
    String s = getIntent().getStringExtra("mRotatePath");
    mRotatePath = s;
    if (s == null || "".equals(s.trim())) {
      rotated = false;
    } else {
      rotated = true;
    }
    typeId = getIntent().getIntExtra("typeId", 0);
    imgUrl = getIntent().getStringExtra("imgPath");
    mwidth = getIntent().getIntExtra("width", 0);
    mheigth = getIntent().getIntExtra("heigth", 0);
    imgType = getIntent().getStringExtra("imgType");
    // finish only schedules the close, so the rest of init still runs.
    if (TextUtils.isEmpty(imgUrl)) {
      finish();
    }

    // Type 3 shows the image in ivShort with its resolution text; every other type uses
    // ivOriginal. Glide displays the image, while loadBitmap separately decodes the bitmap that is
    // kept as the "before" image.
    if (typeId == 3) {
      tvRemind.setText("原图分辨率" + mwidth + "*" + mheigth + "px");
      ivShort.setVisibility(View.VISIBLE);
      ivOriginal.setVisibility(View.GONE);
      Glide.with(this).load(imgUrl).into(ivShort);
      bitmap = loadBitmap(imgUrl, ivShort);
    } else {
      ivShort.setVisibility(View.GONE);
      ivOriginal.setVisibility(View.VISIBLE);
      Glide.with(this).load(imgUrl).into(ivOriginal);
      bitmap = loadBitmap(imgUrl, ivOriginal);
    }
    // The switch happens after the display bitmap is decoded, so the screen shows the original
    // file while requests upload the rotated one.
    if (rotated) {
      imgUrl = mRotatePath;
    }

    // Same steps as the back key in onKeyDown; a change to one must be made to the other.
    ivBack.setOnClickListener(v -> {//返回按钮
      if (canBack) {
        canBack = false;
        changeFragment();
        tvSave.setVisibility(View.GONE);
        ivShort.setVisibility(View.VISIBLE);
        ivRenderings.setVisibility(View.GONE);
        beforeAfter.setVisibility(View.GONE);
        tvRemind.setText("原图分辨率" + mwidth + "*" + mheigth + "px");
      } else {
        // Copies the selected slot into saveImgUrl and sbitmap so that the unsaved-result check
        // sees the result currently on screen.
        if (selectPosition > 0) {
          saveImgUrl = mUrlList[selectPosition];
          sbitmap = mList[selectPosition];
        }
        // The exit confirmation appears only when there is a result that has not been saved yet.
        // Once a save succeeds, unsaved becomes false.
        if (unsaved && (!TextUtils.isEmpty(saveImgUrl) || sbitmap != null)) {
          showPop();
        } else {
          finish();
        }
      }
    });

    // Remaining trial count; a positive value lets save and AI painting skip the VIP check.
    isTry = PreferencesRepository.getDefaultInstance().getInt(USER_TRY_NUMBER, 0);
    canTry = isTry > 0;
    tvSave.setOnClickListener(v -> {//保存按钮
      // Without a trial, saving needs a logged-in VIP user; otherwise a LOGIN_VIP_BROAD local
      // broadcast is sent for a receiver elsewhere to handle.
      if (!canTry && (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip())) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
        return;
      }
      if (selectPosition == 0) {
        ToastUtils.s(this,
            "当前为原图显示，请选择要保存的图片～");
        return;
      }
      // Results picked from a list override whatever saveImgUrl and sbitmap held from the last
      // request.
      if (selectPosition > 0) {
        saveImgUrl = mUrlList[selectPosition];
        sbitmap = mList[selectPosition];
      }
      String stype = "image/jpeg";
      // A cached file path is copied as it is; type 7 is saved as JPEG and every other type as
      // PNG.
      if (!TextUtils.isEmpty(saveImgUrl)) {
        if (FileUtils.copyFile(MeijPictureProcessingActivity.this, saveImgUrl,
            typeId == 7 ? stype : "image/png")) {
          ToastUtils.s(this,
              "图片已保存到相册");
          EventBus.getDefault().post(new AlbumEvent());
          unsaved = false;
        } else {
          ToastUtils.s(this, "保存失败");
        }
      } else {
        // Fallback when no file path exists: the in-memory result is encoded under a name made of
        // the "xiuyan_" prefix, the current time in milliseconds and the type's extension.
        if (sbitmap != null) {
          FileUtils.saveImg(sbitmap, "xiuyan_" + System.currentTimeMillis() + (typeId == 7 ? ".jpg" : ".png"),
              MeijPictureProcessingActivity.this, typeId == 7 ? stype : "image/png");
          ToastUtils.s(this,
              "图片已保存到相册");
          unsaved = false;
          EventBus.getDefault().post(new AlbumEvent());
        } else {
          ToastUtils.s(this, "图片已保存失败");
        }
      }
    });

    // Hands the result path to the editing screen through an EventBus ToEditEvent and closes this
    // screen; with no path yet it only shows a toast.
    tvNext.setOnClickListener(v -> {//下一步
      if (selectPosition > 0) {
        saveImgUrl = mUrlList[selectPosition];
      }
      if (!TextUtils.isEmpty(saveImgUrl)) {
        needEdit = true;
        EventBus.getDefault().post(new ToEditEvent(saveImgUrl));
        finish();
      } else {
        ToastUtils.s(this,
            "图片缓存出错");
      }
    });
    // Shows the fragment for the starting state, with loadEnd and canBack both false.
    changeFragment();
  }


  /**
   * Only a VIP user with a result slot already selected starts a request; while selectPosition is
   * still -1 it starts nothing.
   */
  private void loadData() {
    if (UserManager.getInstance().isVip()) {
      if (selectPosition > 0) {
        setImg();
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed here (returns true) so the default handling never closes the screen
    // directly.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (canBack) {
        canBack = false;
        changeFragment();
        tvSave.setVisibility(View.GONE);
        ivShort.setVisibility(View.VISIBLE);
        ivRenderings.setVisibility(View.GONE);
        beforeAfter.setVisibility(View.GONE);
        tvRemind.setText("原图分辨率" + mwidth + "*" + mheigth + "px");
      } else {
        if (selectPosition > 0) {
          saveImgUrl = mUrlList[selectPosition];
          sbitmap = mList[selectPosition];
        }
        if (unsaved && (!TextUtils.isEmpty(saveImgUrl) || sbitmap != null)) {
          showPop();
        } else {
          finish();
        }
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 切换页面
   */
  final void changeFragment() {
    // Every existing fragment is hidden first, then the one for the current state is added or
    // shown, all in one transaction that is committed at the end.
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    hideFragment(transaction);
    switch (typeId) {
      case 0://人物素描
        tvTitle.setText("人物素描风格化");
        // Before a result exists, the one-button fragment starts the request; afterwards, the
        // two-button fragment switches between the original and the result.
        if (loadEnd) {
          setTwoButtonFragment(transaction);
        } else {
          setOneButtonFragment(transaction);
        }
        break;
      case 1://黑白涂色
        tvTitle.setText("黑白上色");
        if (loadEnd) {
          setTwoButtonFragment(transaction);
        } else {
          setOneButtonFragment(transaction);
        }
        break;
      case 2://物品抠图
      case 9://物品高清抠图
        tvTitle.setText("物品抠图");
        if (loadEnd) {
          setTwoButtonFragment(transaction);
        } else {
          setOneButtonFragment(transaction);
        }
        break;
      case 21://图片去雾
        tvTitle.setText("照片去雾");
        if (loadEnd) {
          setTwoButtonFragment(transaction);
        } else {
          setOneButtonFragment(transaction);
        }
        break;
      case 22://图片漫画
        tvTitle.setText("图片漫画");
        if (loadEnd) {
          setTwoButtonFragment(transaction);
        } else {
          setOneButtonFragment(transaction);
        }
        break;
      case 3://无损放大
        tvRemind.setVisibility(View.VISIBLE);
        // When the enlarge options are showing, slot 0 is refreshed with the original before
        // ImgBigFragment is shown; when a result is showing (canBack), the two-button fragment is
        // shown instead.
        if (!canBack) {
          tvTitle.setText("无损放大");
          if (mList == null) {
            mList = new Bitmap[7];
          }
          mList[0] = bitmap;
          if (mUrlList == null) {
            mUrlList = new String[7];
          }
          mUrlList[0] = imgUrl;
          setImgBigFragment(transaction);
        } else {
          setTwoButtonFragment(transaction);
        }

        break;
      case 23://AI绘画
        tvTitle.setText("AI绘画");
        // Five slots: slot 0 is the original and slots 1 to 4 hold results for the fragment's
        // positions 0 to 3.
        mList = new Bitmap[5];
        if (mUrlList == null) {
          mUrlList = new String[5];
        }
        setAiImgToImgFragment(transaction);
        break;
      case 4://老照片修复
      case 8:
        tvTitle.setText("老照片修复");
        if (loadEnd) {
          setTwoButtonFragment(transaction);
        } else {
          setOneButtonFragment(transaction);
        }
        break;
      case 5://照图修图
        tvTitle.setText("照图修图");
        // For types 5, 6 and 7, mList is created once, like mUrlList, so earlier results are kept.
        if (mList == null) {
          mList = new Bitmap[6];
        }
        if (mUrlList == null) {
          mUrlList = new String[6];
        }
        setFunctionListFragment(transaction);
        break;
      case 6://卡通头像
        tvTitle.setText("卡通头像");
        if (mList == null) {
          mList = new Bitmap[6];
        }
        if (mUrlList == null) {
          mUrlList = new String[6];
        }
        setFunctionListFragment(transaction);
        break;
      case 7://色彩增强
        tvTitle.setText("图片色彩增强");
        if (mList == null) {
          mList = new Bitmap[3];
        }
        if (mUrlList == null) {
          mUrlList = new String[3];
        }
        setFunctionListFragment(transaction);
        break;
    }
    transaction.commit();
  }

  /**
   * AI绘画
   */
  private void setAiImgToImgFragment(FragmentTransaction fragmentTransaction) {
    // Slot 0 is rewritten on every call, so it always matches the current bitmap and imgUrl.
    mUrlList[0] = imgUrl;
    mList[0] = bitmap;
    if (mImgToImg == null) {
      mImgToImg = AiImgToImgFragment.Companion.newInstance();
      mImgToImg.setListener(new AiImgToImgFragment.OnClickedListener() {
        @Override
        public void onMakeClicked(int position, int style,float strength) {
          // The trial count is read from preferences on every click, so a decrement made by
          // onImgToImg applies to the next click.
          if (PreferencesRepository.getDefaultInstance().getInt(USER_TRY_NUMBER, 0) <= 0
              && (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip())) {
            LocalBroadcastManager.getInstance(MeijPictureProcessingActivity.this).sendBroadcast(
                new Intent(Config.LOGIN_VIP_BROAD));
            return;
          }
          // Shifted by one because slot 0 holds the original; an option that already has a result
          // is shown again from the array without a new request.
          selectPosition = position + 1;
          if (mList[selectPosition] == null) {
            onImgToImg(style,strength);
          } else {
            sbitmap = mList[selectPosition];
            beforeAfter.setVisibility(View.VISIBLE);
            beforeAfter.setBeforeImage(bitmap);
            beforeAfter.setAfterImage(sbitmap);
          }
        }
      });
      // The fragment is added only the first time; later calls just show the existing instance.
      fragmentTransaction.add(R.id.express_container, mImgToImg);
    } else {
      fragmentTransaction.show(mImgToImg);
    }
  }


  /**
   * 无损放大
   */
  private void setImgBigFragment(FragmentTransaction fragmentTransaction) {
    if (mImgBig == null) {
      mImgBig = ImgBigFragment.Companion.newInstance();
      mImgBig.setListener(new ImgBigFragment.OnClickedListener() {
        @Override
        public void onLoadingClicked(String styleUrl, int mult, int p) {
          // Enlarging always needs a logged-in VIP user; the trial count is not checked here.
          if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip()) {
            LocalBroadcastManager.getInstance(MeijPictureProcessingActivity.this).sendBroadcast(
                new Intent(Config.LOGIN_VIP_BROAD));
            return;
          }
          selectPosition = p;
          mStyleUrl = styleUrl;
          mMultiple = mult;
          // A stored result is shown with its own pixel size, and canBack plus changeFragment then
          // swap in the two-button fragment without a new request.
          if (mList[p] == null) {
            setImg();
          } else {
            ivRenderings.setVisibility(View.VISIBLE);
            ivShort.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            rwidth = mList[p].getWidth();
            rheigth = mList[p].getHeight();
            tvRemind.setText("放大后分辨率" + rwidth + "*" + rheigth + "px");
            Glide.with(MeijPictureProcessingActivity.this).load(mList[p]).into(ivRenderings);
            canBack = true;
            changeFragment();
          }
        }
      });
      fragmentTransaction.add(R.id.express_container, mImgBig);
    } else {
      fragmentTransaction.show(mImgBig);
    }
  }

  /**
   * 照图修图、卡通头像、色彩增强
   */
  private void setFunctionListFragment(FragmentTransaction fragmentTransaction) {
    // Slot 0 is refreshed with the original each time this list is shown.
    mUrlList[0] = imgUrl;
    mList[0] = bitmap;
    if (mFunctionList == null) {
      mFunctionList = FunctionListFragment.Companion.newInstance(typeId, imgUrl);
      mFunctionList.setListener(new FunctionListFragment.OnClickedListener() {
        @Override
        public void onLoadingClicked(String styleUrl, int p) {
          // Only colour enhancement (type 7) checks login and VIP here; types 5 and 6 start their
          // request directly.
          if (typeId == 7) {
            if (!UserManager.getInstance().isLogin() || !UserManager.getInstance().isVip()) {
              LocalBroadcastManager.getInstance(MeijPictureProcessingActivity.this).sendBroadcast(
                  new Intent(Config.LOGIN_VIP_BROAD));
              return;
            }
          }
          mStyleUrl = styleUrl;
          selectPosition = p;
          if (mList[p] == null) {
            setImg();
          } else {
            // A stored result replaces only the after image; the before image stays whatever the
            // slider last held.
            beforeAfter.setVisibility(View.VISIBLE);
            ivOriginal.setVisibility(View.GONE);
            beforeAfter.setAfterImage(mList[p]);
          }
        }

        @Override
        public void onOriginalClicked() {
          selectPosition = 0;
          ivOriginal.setVisibility(View.VISIBLE);
          beforeAfter.setVisibility(View.GONE);
        }
      });
      fragmentTransaction.add(R.id.express_container, mFunctionList);
      // Only type 6 calls loadData, once, when the list fragment is first created.
      if (typeId == 6) {
        loadData();
      }
    } else {
      fragmentTransaction.show(mFunctionList);
    }
  }

  /**
   * 两个按钮
   */
  private void setTwoButtonFragment(FragmentTransaction fragmentTransaction) {
    if (mTwoButton == null) {
      // loadEnd is passed only when the fragment is created; when it is shown again, only type 3
      // is told through loadingEnd that loading has finished.
      mTwoButton = TwoButtonFragment.Companion.newInstance(typeId, loadEnd);
      mTwoButton.setListener(new TwoButtonFragment.OnClickedListener() {
        @Override
        public void onOriginalClicked() {
          // Type 3 goes back to ivShort and the original resolution; other types go back to
          // ivOriginal.
          ivRenderings.setVisibility(View.GONE);
          beforeAfter.setVisibility(View.GONE);
          if (typeId == 3) {
            ivShort.setVisibility(View.VISIBLE);
            ivOriginal.setVisibility(View.GONE);
            tvRemind.setText("原图分辨率" + mwidth + "*" + mheigth + "px");
          } else {
            ivOriginal.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onResultClicked() {
          // Type 3 shows ivRenderings with the enlarged resolution kept in rwidth and rheigth;
          // other types show the before/after slider.
          if (typeId == 3) {
            ivRenderings.setVisibility(View.VISIBLE);
            ivShort.setVisibility(View.GONE);
            tvRemind.setText("放大后分辨率" + rwidth + "*" + rheigth + "px");
          } else {
            beforeAfter.setVisibility(View.VISIBLE);
          }
          ivOriginal.setVisibility(View.GONE);
        }
      });
      fragmentTransaction.add(R.id.express_container, mTwoButton);
    } else {
      fragmentTransaction.show(mTwoButton);
      if (typeId == 3 && mTwoButton != null) {
        mTwoButton.loadingEnd();
      }
    }
  }


  private void setOneButtonFragment(FragmentTransaction fragmentTransaction) {
    if (mOneButton == null) {
      mOneButton = OneButtonFragment.Companion.newInstance(typeId);
      mOneButton.setListener(new OneButtonFragment.OnClickedListener() {
        @Override
        public void onNextClicked() {
          // Every type that changeFragment routes to this fragment (0, 1, 2, 4, 8, 9, 21 and 22)
          // has a request method here; a user who is not a logged-in VIP gets the LOGIN_VIP_BROAD
          // broadcast instead.
          if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
            switch (typeId) {
              case 0://人物素描
              case 1://黑白涂色
              case 2://物品抠图
              case 4://老照片修复
              case 9://物品高清抠图
                setImg();
                break;
              case 8://人像放大修复
                setZuoTangImg();
                break;
              case 21://去雾
              case 22://图片漫画
                dehazeHttp();
                break;
            }
          } else {
            LocalBroadcastManager.getInstance(MeijPictureProcessingActivity.this).sendBroadcast(
                new Intent(Config.LOGIN_VIP_BROAD));
          }
        }
      });
      fragmentTransaction.add(R.id.express_container, mOneButton);
    } else {
      fragmentTransaction.show(mOneButton);
    }
  }

  /**
   * Fragment类 是否展示
   */
  private void hideFragment(FragmentTransaction transaction) {
    // mImgToImg is not in this list, so changeFragment leaves it as it is.
    if (mOneButton != null) {
      transaction.hide(mOneButton);
    }
    if (mTwoButton != null) {
      transaction.hide(mTwoButton);
    }
    if (mFunctionList != null) {
      transaction.hide(mFunctionList);
    }
    if (mImgBig != null) {
      transaction.hide(mImgBig);
    }
  }

  /**
   * 制作
   */
  private void setImg() {
    // The loading dialog stays up through the request and, on a 200 result, until getImg has
    // downloaded the image. Types without a case here keep an empty result and get the failure
    // toast.
    LoadingDialog.showLoading(this);
    new Thread(new Runnable() {
      @Override
      public void run() {
        String result = "";
        switch (typeId) {
          case 0://人物素描
            result = LoadingUtils.buildManSketch(imgUrl);
            break;
          case 1://黑白涂色
            result = LoadingUtils.getColorUrl(imgUrl);
            break;
          case 2://物品抠图
            result = LoadingUtils.onSegmentCommonImage(imgUrl);
            break;
          case 3://无损放大
            result = LoadingUtils.onImgToBig(imgUrl, mStyleUrl, mMultiple);
            break;
          case 4://老照片修复
            result = LoadingUtils.buildFaceRepair(imgUrl);
            break;
          case 5://照图修图
            result = LoadingUtils.onImgFuse(imgUrl, mStyleUrl);
            break;
          case 6://卡通头像
            result = LoadingUtils.buildAvatarByFile(mStyleUrl, imgUrl);
            break;
          case 7://色彩增强
            result = LoadingUtils.getColorEnhance(imgUrl, mStyleUrl, "jpg");
            break;
          case 9://物品高清抠图
            result = LoadingUtils.onSegmentHDCommonImage(imgUrl);
            break;
        }
        String finalResult = result;
        runOnUiThread(() -> {
          if (!TextUtils.isEmpty(finalResult)) {
            // The service wrapper returns JSON with a statusCode; anything but 200 only shows a
            // toast.
            JSONObject obj = JSON.parseObject(finalResult);
            int statusCode = obj.getInteger("statusCode");
            String msg = obj.getString("msg");
            switch (statusCode) {
              case 200://成功

                // The second argument is 1 for type 3, 2 for type 9 and 0 otherwise.
                String imgUrl = LoadingUtils.getImageUrl(obj, typeId == 3 ? 1 : (typeId == 9 ? 2 : 0));
                if (!TextUtils.isEmpty(imgUrl)) {
                  ivOriginal.setVisibility(View.GONE);
                  ivShort.setVisibility(View.GONE);
                  saveImgUrl = imgUrl;
                  // The download runs asynchronously; getImg dismisses the loading dialog and
                  // fills the result slot when it finishes.
                  getImg(imgUrl);
                  if (typeId == 3) {
                    canBack = true;
                    loadEnd = true;
                    changeFragment();
                  }
                  // With loadEnd set, changeFragment replaces the one-button fragment with the
                  // two-button fragment.
                  loadEnd = true;
                  changeFragment();
                } else {
                  LoadingDialog.cancelLoading();
                  ToastUtils.s(MeijPictureProcessingActivity.this,
                      "制作失败，请重新上传图片");
                }
                break;
              case 403:
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "制作失败，请重新上传图片。");
                break;
              case 400://制作失败，请重新上传图片
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "制作失败，请重新上传图片!");
                break;
              case 404://制作失败，请重新上传图片
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "制作失败，请重新上传图片!!");
                break;
              case 500://请检查网络
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "请检查网络");
                break;
              case 408://网络超时
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "请求或处理超时失败，请稍后重试");
                break;
              case 409://数据重复
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "数据已经存在。请勿重复添加相同的数据");
                break;
              case 417://数据返回有误
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "数据返回有误");
                break;
              case 449://网络出错
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "网络出错，请重试");
                break;
              default:
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "制作失败，请重新上传图片");
                break;
            }
            // A 200 result leaves the dialog up because getImg dismisses it.
            if (statusCode != 200) {//非成功弹窗消失
              LoadingDialog.cancelLoading();
            }
          } else {
            LoadingDialog.cancelLoading();
            ToastUtils.s(MeijPictureProcessingActivity.this,
                "制作失败，请重新上传图片");
          }
        });
      }
    }).start();
  }

  /**
   * 人像放大修复
   */
  private void setZuoTangImg() {
    // Uploads the file at imgUrl as multipart form data, with imgType as its media type and the
    // API key from MeijConfig in a header. A successful response body is decoded directly as the
    // result image.
    LoadingDialog.showLoading(this);
    //实例化一个okhttpClient
    OkHttpClient okHttpClient = new OkHttpClient();
    //创建请求体对象(图片,参数)
    MultipartBody multipartBody = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("image_file", imgUrl, RequestBody.create(new File(imgUrl), MediaType.parse(imgType)))
        .addFormDataPart("type", "face")
        .addFormDataPart("return_type", "3")
        .addFormDataPart("sync", "1")
        .build();
    //构建请求
    Request request = new Request.Builder()
        .url("https://techsz.aoscdn.com/api/tasks/visual/scale")
        .addHeader("X-API-KEY", MeijConfig.picwishAccessKey)
        .post(multipartBody)
        .build();
    //利用OkHttpClient对象 发送请求
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A transport failure only dismisses the dialog; no toast is shown.
        runOnUiThread(LoadingDialog::cancelLoading);
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // OkHttp calls onResponse for any HTTP status; an error status carries JSON, not the image.
        if (!response.isSuccessful()) {
          runOnUiThread(() -> {
            LoadingDialog.cancelLoading();
            ToastUtils.s(MeijPictureProcessingActivity.this, "制作失败，请重新上传图片");
          });
          return;
        }
        // The body is read on OkHttp's callback thread, and only the bytes are passed to the UI
        // thread.
        final byte[] bytes = response.body().bytes();
        runOnUiThread(() -> {
          tvSave.setVisibility(View.VISIBLE);
          ivOriginal.setVisibility(View.GONE);
          ivShort.setVisibility(View.GONE);
          loadEnd = true;
          changeFragment();
          Bitmap bt = getPicFromBytes(bytes);
          beforeAfter.setVisibility(View.VISIBLE);
          beforeAfter.setBeforeImage(bitmap);
          beforeAfter.setAfterImage(bt);
          sbitmap = bt;
          // This type normally has no mList, so the guard skips storing the bitmap in a slot.
          if (mList != null) {
            mList[selectPosition] = bt;
          }
          LoadingDialog.cancelLoading();
          // The cache file is written on its own thread and sets saveImgUrl when it is done; until
          // then, save falls back to sbitmap.
          new Thread(new Runnable() {
            @Override
            public void run() {
              createFileWithByte(bytes);
            }
          }).start();
        });
      }
    });
  }

  /**
   * 去雾、图片漫画
   */
  private void dehazeHttp() {
    // Sends the image as Base64 in a form body to an endpoint chosen by type, with the access
    // token from MeijConfig appended to the URL. Types other than 21 and 22 only dismiss the
    // dialog.
    LoadingDialog.showLoading(this);
    new Thread(() -> {
      String url = null;
      switch (typeId) {
        case 21:
          url = "https://aip.baidubce.com/rest/2.0/image-process/v1/dehaze" +
              "?access_token=";
          break;
        case 22:
          url = "https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime" +
              "?access_token=";
          break;
      }
      if (url == null) {
        runOnUiThread(LoadingDialog::cancelLoading);
        return;
      }
      OkHttpClient okHttpClient = new OkHttpClient();
      FormBody.Builder builder = new FormBody.Builder();
      // The image file is read and encoded on this worker thread, not on the UI thread.
      builder.add("image", ImageUtils.INSTANCE.imageToBase64(imgUrl));
      if (typeId == 22) {
        // Type 22 adds the extra "type" field that the selfie_anime endpoint reads.
        builder.add("type", "anime");
      }
      RequestBody body = builder.build();
      Request request = new Request.Builder()
          .url(url + MeijConfig.baiduImgAccessToken)
          .post(body)
          .build();

      okHttpClient.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
          runOnUiThread(LoadingDialog::cancelLoading);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
          // The body is read here, off the UI thread; a failed read is passed on to the UI thread.
          String read = null;
          IOException readFailure = null;
          try {
            read = response.body().string();
          } catch (IOException e) {
            readFailure = e;
          }
          final String bodyText = read;
          final IOException bodyFailure = readFailure;
          runOnUiThread(() -> {
            try {
              // IOException from the body read is handled as a failed result.
              if (bodyFailure != null) {
                throw bodyFailure;
              }
              // An error_code of 0 counts as success, and the Base64 image field is then decoded
              // into the after image.
              FaceResp faceResp = new Gson().fromJson(bodyText, FaceResp.class);
              if (faceResp == null || faceResp.getError_code() != 0) {
                LoadingDialog.cancelLoading();
                ToastUtils.s(MeijPictureProcessingActivity.this,
                    "制作失败，请重新上传图片");
              } else {
                if (faceResp.getImage() != null) {
                  Bitmap bma = ImageUtils.INSTANCE.stringToBitmap(faceResp.getImage());
                  tvSave.setVisibility(View.VISIBLE);
                  ivOriginal.setVisibility(View.GONE);
                  ivShort.setVisibility(View.GONE);
                  loadEnd = true;
                  changeFragment();
                  beforeAfter.setVisibility(View.VISIBLE);
                  beforeAfter.setBeforeImage(bitmap);
                  beforeAfter.setAfterImage(bma);
                  sbitmap = bma;
                  if (mList != null) {
                    mList[selectPosition] = bma;
                  }
                  LoadingDialog.cancelLoading();
                  new Thread(new Runnable() {
                    @Override
                    public void run() {
                      createFileWithBitmap(bma);
                    }
                  }).start();
                }
              }
            } catch (IOException | JsonParseException e) {
              LoadingDialog.cancelLoading();
              ToastUtils.s(MeijPictureProcessingActivity.this,
                  "制作失败，请重新上传图片");
            }
          });
        }
      });
    }).start();
  }

  /**
   * AI绘画
   */
  private void onImgToImg(int styleId, float strength) {
    // The request is built on the UI thread and sent on a new thread. The output resolution
    // follows mScale: for example, 1200x800 gives mScale 2 and "1024:768", 800x1200 gives 0 and
    // "768:1024", and a square image gives "768:768".
    LoadingDialog.showLoading(this);
    ImageToImageRequest req = new ImageToImageRequest();
    req.setInputImage(ImageUtils.INSTANCE.imageToBase64(imgUrl));
    req.setPrompt("ImageToImage");
    req.setLogoAdd(0L);
    req.setStrength(strength);
    req.setNegativePrompt("不能裸露");
    String resolution = "";
    if (mScale == 1) {
      resolution = "768:768";
    } else if (mScale > 0) {
      resolution = "1024:768";
    } else {
      resolution = "768:1024";
    }
    ResultConfig config = new ResultConfig();
    config.setResolution(resolution);
    req.setResultConfig(config);
    // The style id from the fragment is sent as a single-element string array.
    String[] styles = {styleId + ""};
    req.setStyles(styles);
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Credential cred = new Credential("YOUR_SECRET_ID",
              "YOUR_SECRET_KEY");
          AiartClient client = new AiartClient(cred, "ap-guangzhou");
          ImageToImageResponse resp = client.ImageToImage(req);
          // A null response or an empty result image gets a toast and ends the request without
          // touching any state.
          if (resp == null || TextUtils.isEmpty(resp.getResultImage())) {
            runOnUiThread(() -> {
              ToastUtils.s(MeijPictureProcessingActivity.this, "图片制作失败～");
              LoadingDialog.cancelLoading();
            });
            return;
          }
          // The Base64 result is decoded on the worker thread; only the finished bitmap goes to
          // the UI thread.
          Bitmap bma = ImageUtils.INSTANCE.stringToBitmap(resp.getResultImage());
          runOnUiThread(() -> {
            if (bma != null) {
              tvSave.setVisibility(View.VISIBLE);
              ivOriginal.setVisibility(View.GONE);
              ivShort.setVisibility(View.GONE);
              loadEnd = true;
              beforeAfter.setVisibility(View.VISIBLE);
              beforeAfter.setBeforeImage(bitmap);
              beforeAfter.setAfterImage(bma);
              sbitmap = bma;
              if (mList != null) {
                mList[selectPosition] = bma;
              }
              LoadingDialog.cancelLoading();
              // A trial is used up only after a successful result, and the lowered count is
              // written back to preferences.
              if (isTry > 0) {
                PreferencesRepository.getDefaultInstance().setInt(USER_TRY_NUMBER, --isTry);
              }
              new Thread(new Runnable() {
                @Override
                public void run() {
                  createFileWithBitmap(bma);
                }
              }).start();
            } else {
              ToastUtils.s(MeijPictureProcessingActivity.this, "图片信息处理失败");
              LoadingDialog.cancelLoading();
            }
          });
        } catch (TencentCloudSDKException e) {
          e.printStackTrace();
          runOnUiThread(() -> {
            ToastUtils.s(MeijPictureProcessingActivity.this, e.getMessage());
            Log.i("TAG__", "e=" + e.getErrorCode() + ":" + e.getMessage());
            LoadingDialog.cancelLoading();
          });

        }
      }
    }).start();
  }

  @Override
  protected void onDestroy() {
    // Frees the decoded original, and deletes the "xiuyan" cache folder unless the result was
    // handed on with the next button.
    super.onDestroy();
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
    if (!needEdit) {
      ImgFileUtils.delAllFile(getCacheDir() + File.separator + "xiuyan");
    }
  }

  /**
   * 网络图片处理
   */
  private void getImg(String url) {
    // Downloads a result URL returned by setImg and shows it. A non-success HTTP status is closed
    // and sent through onFailure, so both error paths end with the same toast.
    OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder().url(url).build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        runOnUiThread(() -> {
          LoadingDialog.cancelLoading();
          ToastUtils.s(MeijPictureProcessingActivity.this, "图片加载失败");
        });
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (!response.isSuccessful()) {
          response.close();
          onFailure(call, new IOException("HTTP " + response.code()));
          return;
        }
        final byte[] bytes = response.body().bytes();
        runOnUiThread(() -> {
          Bitmap bt = getPicFromBytes(bytes);
          // Only type 3 checks for a failed decode, because its branch reads the bitmap's size;
          // other types pass the bitmap straight to the slider.
          if (typeId == 3 && bt == null) {
            LoadingDialog.cancelLoading();
            ToastUtils.s(MeijPictureProcessingActivity.this, "图片加载失败");
            return;
          }
          if (typeId == 3) {
            rwidth = bt.getWidth();
            rheigth = bt.getHeight();
            tvRemind.setText("放大后分辨率" + rwidth + "*" + rheigth + "px");
            ivRenderings.setVisibility(View.VISIBLE);
            ivRenderings.setImageBitmap(bt);
          } else {
            beforeAfter.setVisibility(View.VISIBLE);
            beforeAfter.setBeforeImage(bitmap);
            beforeAfter.setAfterImage(bt);
          }
          sbitmap = bt;
          if (mList != null) {
            mList[selectPosition] = bt;
          }
          // Only type 9 shows the next button, which hands the result to the editor.
          if (typeId == 9) {
            tvNext.setVisibility(View.VISIBLE);
          }
          tvSave.setVisibility(View.VISIBLE);
          LoadingDialog.cancelLoading();
          new Thread(new Runnable() {
            @Override
            public void run() {
              // When rotated, getPicFromBytes has already cached the turned bitmap, so the raw
              // bytes are not written as well.
              if (!rotated) {
                createFileWithByte(bytes);
              }
            }
          }).start();
        });
      }
    });
  }

  /**
   * Decodes with default options. Null bytes, or bytes that do not decode, give null and skip the
   * rotation branch.
   */
  public Bitmap getPicFromBytes(byte[] bytes) {
    Bitmap bitmap = null;
    BitmapFactory.Options opts = new BitmapFactory.Options();
    if (bytes != null) {
      bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
      // A rotated upload returns a result in the rotated orientation; turning it 90° back restores
      // the original orientation. The result is also cached (in the format its name gives), and the
      // array slot is updated here.
      if (rotated && bitmap != null) {
        //逆时针旋转90度
        bitmap = rotateBitmap(bitmap);
        //最后保存下来的图片
        String localPath = getCacheDir() + File.separator + "xiuyan";
        // For example, with selectPosition 2 and a type other than 7, the name is "cache_path_2"
        // followed by the current milliseconds and ".png".
        String fileName =
            mCachePath + "_" + selectPosition + System.currentTimeMillis() + (typeId == 7 ? ".jpg" : ".png");
        // The path and array slot are updated only when the cache file could be opened.
        if (saveImgCache(bitmap, localPath, fileName)) {
          saveImgUrl = localPath + File.separator + fileName;
          if (mUrlList != null) {
            mUrlList[selectPosition] = saveImgUrl;
          }
          if (mList != null) {
            mList[selectPosition] = bitmap;
          }
        }
      }
    }
    return bitmap;
  }

  /**
   * Writes the raw downloaded bytes without re-encoding them, so the file extension follows typeId
   * rather than the image data. It runs on a worker thread and updates saveImgUrl and the mUrlList
   * slot from there.
   */
  final void createFileWithByte(byte[] bytes) {
    String localPath = getCacheDir() + File.separator + "xiuyan";
    File fp2 = new File(localPath);
    if (!fp2.exists()) {
      fp2.mkdirs();
    }
    // The name includes selectPosition and the current time, so results for different options get
    // different files; any file with the same name is deleted first.
    File file = new File(getCacheDir(), mCachePath + "_" + selectPosition
        + System.currentTimeMillis() + (typeId == 7 ? ".jpg" : ".png"));
    FileOutputStream fos = null;
    BufferedOutputStream bos = null;
    try {
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
      fos = new FileOutputStream(file);
      bos = new BufferedOutputStream(fos);
      bos.write(bytes);
      bos.flush();
      saveImgUrl = file.getAbsolutePath();
      if (mUrlList != null) {
        mUrlList[selectPosition] = saveImgUrl;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (bos != null) {
        try {
          bos.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Same naming and slot update as createFileWithByte, but encodes the bitmap at quality 100
   * instead of copying bytes.
   */
  final void createFileWithBitmap(Bitmap bitmap) {
    String localPath = getCacheDir() + File.separator + "xiuyan";
    File fp2 = new File(localPath);
    if (!fp2.exists()) {
      fp2.mkdirs();
    }
    // Like createFileWithByte, the file lands in getCacheDir itself, as JPEG for type 7, else PNG.
    File file = new File(getCacheDir(), mCachePath + "_" + selectPosition
        + System.currentTimeMillis() + (typeId == 7 ? ".jpg" : ".png"));
    FileOutputStream fos = null;
    try {
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
      fos = new FileOutputStream(file);
      bitmap.compress(typeId == 7 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, fos);
      saveImgUrl = file.getAbsolutePath();
      if (mUrlList != null) {
        mUrlList[selectPosition] = saveImgUrl;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Bitmap旋转，这里逆时针旋转90度
   */
  public static Bitmap rotateBitmap(Bitmap origin) {
    // A -90 rotation swaps width and height, so an 800x600 bitmap becomes 600x800; the last
    // argument turns on filtering while it is resampled.
    int angle = -90;
    int width = origin.getWidth();
    int height = origin.getHeight();
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
  }

  /**
   * Returns false only when the output file cannot be opened; the folder is created on demand.
   */
  private boolean saveImgCache(Bitmap bitmap, String localPath, String fileName) {
    //创建文件的输出流，将图片写入缓存目录
    File showDir = new File(localPath);
    if (!showDir.exists()) {
      showDir.mkdirs();
    }
    File file = new File(showDir, fileName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      // The format follows the file name: names ending in ".png" are written as PNG and all others
      // as JPEG.
      bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Shows bundled sample images in the slider for types 5 and 6. Position 0 sets only the before
   * image, and positions 1 to 5 choose mRd5 or mRd6 entries 0 to 4; for other types the views
   * switch but no image is set.
   */
  public void demoShow(int typeId, int position) {
    ivShort.setVisibility(View.GONE);
    ivOriginal.setVisibility(View.GONE);
    beforeAfter.setVisibility(View.VISIBLE);

    switch (typeId) {
      case 5://照图修图
        beforeAfter.setBeforeImage(BitmapFactory.decodeResource(getResources(), R.drawable.meij_befor_see));
        if (position > 0) {
          beforeAfter.setAfterImage(BitmapFactory.decodeResource(getResources(), mRd5[position - 1]));
        }
        break;
      case 6://卡通头像
        beforeAfter.setBeforeImage(BitmapFactory.decodeResource(getResources(), R.drawable.meij_befor_dm_demo));
        if (position > 0) {
          beforeAfter.setAfterImage(BitmapFactory.decodeResource(getResources(), mRd6[position - 1]));
        }
        break;
    }
  }

  /**
   * 获取图片bitmap
   *
   * @param pathString 图片地址
   * @return 图片bitmap
   */
  public Bitmap loadBitmap(String pathString, ImageView imageView) {
    // Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
    // size taken from the longer side and the view's maximum size.
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(pathString, opts);
    int bitmapWidth = opts.outWidth;
    int bitmapHeight = opts.outHeight;
    // A height of 0 leaves mScale at its current value, which onImgToImg then treats as portrait
    // if it is still 0.
    if (bitmapHeight != 0) {
      // 0 for portrait, 1 for square and 2 for landscape, as onImgToImg reads it.
      mScale = Integer.compare(bitmapWidth, bitmapHeight) + 1;
    }
    int maxWidth = imageView.getMaxWidth();
    int maxHeight = imageView.getMaxHeight();
    opts.inSampleSize = 1;
    // Whole-number division, so a 4000-pixel-wide image with a maxWidth of 1000 gets a sample size
    // of 4; square images are checked against maxHeight, and an image that fits keeps a size of 1.
    if (bitmapWidth > bitmapHeight) {
      if (bitmapWidth > maxWidth) {
        opts.inSampleSize = bitmapWidth / maxWidth;
      }
    } else if (bitmapHeight > maxHeight) {
      opts.inSampleSize = bitmapHeight / maxHeight;
    }
    opts.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(pathString, opts);
  }


}
