/*
 * Shows the signed-in user's profile and hands each edit off to another screen or to an upload.
 * init wires the four rows to onClick, asks the server for identity-verification status, and fills
 * nickname and avatar from AppConfig's user object. The nickname and verification screens report
 * back through onActivityResult, while the phone screen is started without a result. The avatar
 * flow goes from the album (500) or the camera (501) to the crop screen (502), then to
 * clipPicture, which uploads the cropped file and posts the returned key as the new head image.
 * isModifierUserInfo records a nickname or avatar change so that finish and onBackPressed return
 * RESULT_OK.
 */
package com.fensaza.cheweidai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.library.activity.BaseActivity;
import com.common.library.utils.FileUtils;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.PhotoUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.login.ClipImageActivity;
import com.fensaza.cheweidai.entity.AuthIdentityInfoVo;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.CameraView;
import com.fensaza.cheweidai.widget.dialog.EditPicDialog;
import com.fensaza.cheweidai.widget.dialog.UploadDialog;

/**
 * 修改个人信息
 * <p>
 * 修改昵称
 * 修改头像
 * 修改手机号
 * <p>
 * 实名认证后——tv_real_name显示认证后的姓名，tv_card_number显示身份证号，
 * ll_edit_card_number_info和iv_real_name设为VISIBLE，并取消实名认证入口的点击事件
 */

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_edit_card_number_info)
    LinearLayout mLlEditCardNumberInfo;
    @BindView(R.id.iv_real_name)
    ImageView mIvRealName;

    @BindView(R.id.ll_is_edit_nick_name)
    LinearLayout mLlIsEditNickName; //修改昵称
    @BindView(R.id.ll_is_edit_phone_number)
    LinearLayout mLlIsEditPhoneNumber;  //修改手机号
    @BindView(R.id.ll_edit_pic)
    LinearLayout mLlEditPic;    //修改头像
    @BindView(R.id.img_edit_pic)
    ImageView mImgEditPic;

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNubmer;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber; //身份证号码
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;   //真实姓名
    @BindView(R.id.ll_edit_real_name_info)
    LinearLayout mLlEditRealNameInfo;   //实名认证

    //记录是否修改了昵称或头像，修改过才在返回（或finish）时设置RESULT_OK，通知上一页刷新个人信息。
    private boolean isModifierUserInfo;
    //头像上传
    private UploadDialog mUploadDialog;
    private String mPicturePath;//截图后的路径
    /**
     * Built by createPhotoPath from Constants.IMAGE_PATH and the current time; the camera writes
     * its full-size photo here, and the crop screen writes its output here for both album and
     * camera.
     */
    private String mDefaultPath;
    private boolean finishEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_edit_user_info, R.string.edit_info);

    }

    @Override
    protected void init() {
        // The verification row's listener set here may later be removed by getAuthidentityinfo
        // once the user is verified.
        setOnClickListeners(this,
                mLlIsEditPhoneNumber,
                mLlIsEditNickName,
                mLlEditPic,
                mLlEditRealNameInfo
        );

        //获取实名认证信息
        getAuthidentityinfo();

        //显示用户昵称和头像
        if (AppConfig.getUserVo() != null) {
            // Nickname and avatar are filled only when a cached user exists; otherwise the
            // layout's defaults stay.
            mTvNickName.setText(AppConfig.getUserVo().getNickName());
            GlideImageManager.loadBitmapImage(mContext, AppConfig.getUserVo().getHeadUrl(), R.drawable.ic_default_mine_pic, mImgEditPic);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit_pic:
                //修改头像
                final EditPicDialog editPicDialog = new EditPicDialog(mContext);
                editPicDialog.show();

                // Listeners are attached to the dialog's views after show, and each tap dismisses
                // the dialog before starting its action.
                editPicDialog.mTvUploadAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPicDialog.dismiss();
                        // A fresh mDefaultPath is needed even for the album, because the crop step
                        // started from the 500 result writes its output there.
                        createPhotoPath();
                        //从相册选择照片
                        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
                        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(getAlbum, 500);
                    }
                });
                editPicDialog.mTvUploadPhotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPicDialog.dismiss();
                        // The camera goes through the permission check first rather than straight
                        // to takePhoto.
                        checkPremiss();
                    }
                });

                break;
            case R.id.ll_is_edit_nick_name:
                Intent nickName = new Intent(this, EditNickNameActivity.class);
                // Request 503 makes onActivityResult mark the info as changed and reload the
                // nickname.
                startActivityForResult(nickName, 503);
                break;
            case R.id.ll_is_edit_phone_number:
                Intent intent = new Intent(this, EditPhoneActivity.class);
                // Started without a request code, so a phone change neither sets
                // isModifierUserInfo nor refreshes this screen.
                startActivity(intent);
                break;
            case R.id.ll_edit_real_name_info:
                Intent realName = new Intent(this, RealNameActivity.class);
                // Request 504 makes onActivityResult fetch the verification status again.
                startActivityForResult(realName, 504);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        //激活相机
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //存储相片的文件名
        createPhotoPath();
        //根据文件路径获取Uri
        Uri imageUri = FileUtils.getUriFromFilePath(mContext, mDefaultPath);
        //指定存储路径，这样就可以保存原图了
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The photo is written to mDefaultPath rather than returned in the Intent, which is why
        // the 501 case crops from that path and ignores data.
        startActivityForResult(openCameraIntent, 501);
    }

    private void checkPremiss() {
        // If any of CameraView.NEED_PERMISSIONS is missing they are requested and the photo is
        // taken only on grant; a denial does nothing, and the dialog is already gone.
        if (!PermissionsManager.getInstance().hasAllPermissions(mContext, CameraView.NEED_PERMISSIONS)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, CameraView.NEED_PERMISSIONS, new PermissionsResultAction(this) {
                @Override
                public void onGranted() {
                    takePhoto();
                }

                @Override
                public void onDenied(String permission) {
                }
            });
        } else {
            takePhoto();
        }

    }

    private void createPhotoPath() {
        // The millisecond timestamp, formatted through the picture_name string, gives each call a
        // new file name.
        mDefaultPath = Constants.IMAGE_PATH + getString(R.string.picture_name, System.currentTimeMillis());
    }

    /**
     * 实名认证接口
     */
    private void getAuthidentityinfo() {

        // Runs at start and again after verification returns RESULT_OK. Only a verified result
        // changes the views: it removes the row's click listener, shows the ID row and icon, and
        // fills name and number with the name in gray. An unverified result leaves the row
        // clickable.
        OkGo.<ResultBean<AuthIdentityInfoVo>>get("https://s.parking.example/skypark/userInfo/authIdentityInfo")
                .execute(new ResultBeanCallback<ResultBean<AuthIdentityInfoVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<AuthIdentityInfoVo>> response) {

                        AuthIdentityInfoVo authIdentityInfoVo = response.body().getRs();
                        if (authIdentityInfoVo.isIfIdentity()) {
                            //已经实名认证
                            mLlEditRealNameInfo.setOnClickListener(null);
                            mLlEditCardNumberInfo.setVisibility(View.VISIBLE);
                            mIvRealName.setVisibility(View.VISIBLE);

                            mTvCardNumber.setText(authIdentityInfoVo.getIdCardNo());
                            mTvRealName.setText(authIdentityInfoVo.getRealName());
                            mTvRealName.setTextColor(getResources().getColor(R.color.text_gray_9));
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (isModifierUserInfo) {
            // The result must be set before super runs, because super ends the activity.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (isModifierUserInfo) {
            // Set before super.finish so the result is in place when the activity closes.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from any child screen without RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 504:
                    //来自实名认证页面
                    getAuthidentityinfo();
                    break;
                case 503:
                    // The new nickname is re-read from the cached user in AppConfig, not from the
                    // returned Intent.
                    isModifierUserInfo = true;
                    //来自更改昵称页面
                    mTvNickName.setText(AppConfig.getUserVo().getNickName());
                    break;

                //相册
                case 500:
                    // Without an Intent there is no image URI, so nothing is cropped.
                    if (data != null) {
                        Uri uri = data.getData();
                        // The content URI is turned into a file path because the crop screen takes
                        // an input path.
                        String pathFromUri = PhotoUtils.getPathFromUri(this, uri);
                        // Album images are cropped at 1:1, as camera images are. Both results come
                        // back as 502.
                        ClipImageActivity.prepare()
                                .aspectX(1)
                                .aspectY(1)
                                .inputPath(pathFromUri)
                                .outputPath(mDefaultPath)
                                .startForResult(this, 502);
                    }
                    break;
                //照相机

                case 501:
                    //裁剪拍摄的照片
                    ClipImageActivity.prepare()
                            .aspectX(1)
                            .aspectY(1)
                            .inputPath(mDefaultPath)
                            .outputPath(mDefaultPath)
                            .startForResult(this, 502);
                    break;
                case 502:

                    // requestCode is always 502 here; it is handed to the upload dialog and comes
                    // back in uploadSucceed.
                    clipPicture(requestCode, data);

                    break;
            }
        }
    }

    /**
     * 上传剪切后的图片并修改头像
     */
    private void clipPicture(int requestCode, Intent data) {
        // The crop options come back in the returned Intent, and their output path names the file
        // to upload.
        ClipImageActivity.ClipOptions options = ClipImageActivity.ClipOptions.createFromBundle(data);

        mPicturePath = options.getOutputPath();
        // A null path means the crop reported no file, so nothing is uploaded.
        if (mPicturePath != null) {
            // The dialog and its callback are created once and reused for later uploads.
            if (mUploadDialog == null) {
                mUploadDialog = new UploadDialog(mContext, new PhotoUploadCallback() {
                    @Override
                    public void uploadSucceed(String url, String key, int requestCode) {

                        // The upload's key, not its url, is sent as headUrl; the URL that is
                        // displayed and cached comes from the server's reply.
                        OkGo.<ResultBean<UserVo>>post("https://s.parking.example/skypark/userInfo/modifyHeadUrl")
                                .params("headUrl", key)
                                .execute(new ResultBeanCallback<ResultBean<UserVo>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<ResultBean<UserVo>> response) {
                                        String headUrl = response.body().getRs().getHeadUrl();
                                        Glide.with(mContext)
                                                .load(headUrl)
                                                .asBitmap()
                                                .error(R.drawable.ic_default_mine_pic)
                                                .dontAnimate()
                                                .into(mImgEditPic);
                                        // Caching the new URL lets other screens show it, and
                                        // isModifierUserInfo makes this screen return RESULT_OK.
                                        AppConfig.getUserVo().setHeadUrl(headUrl);

                                        isModifierUserInfo = true;
                                        ToastUtils.showToastOnce(mContext, getString(R.string.edit_pic_success));
                                    }
                                });
                    }
                });
            }
            mUploadDialog.upload(mPicturePath, true, requestCode);
        }
    }
}
