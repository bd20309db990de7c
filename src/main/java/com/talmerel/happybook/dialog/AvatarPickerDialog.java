/*
 * Camera and gallery results both flow into onActivityResult. There the image is loaded at a
 * requested 250 by 250, rotated by the degree read from the file, and saved as JPEG to
 * compressedFile. bindViews must run first, because it creates the avatar directory and the pair
 * of timestamped files. originFile is the camera's output target and compressedFile is what the
 * listener receives. If external storage is not mounted, both files stay null and only a toast is
 * shown.
 */
package com.talmerel.happybook.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogPhotoBinding;
import com.vlibrary.util.ImageUtils;
import com.vlibrary.util.PermissionUtils;
import com.talmerel.happybook.bean.UploadBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选择头像：拍照或从相册选取，压缩后通过 {@link AvatarListener} 回调。
 * <br>请求由宿主 activity 发起，其结果需转交给 {@link AvatarPickerDialog#onActivityResult(int, int, Intent)}
 */
public class AvatarPickerDialog extends BaseBindingDialog<DialogPhotoBinding> implements View.OnClickListener {
    /**
     * This request code and REQUEST_GALLERY travel through the host activity's
     * startActivityForResult. They must not clash with the host's own request codes.
     */
    private static final int REQUEST_CAMERA = 2049;
    private static final int REQUEST_GALLERY = 2050;
    AvatarListener listener;
    private String avatarDir;
    /**
     * Holds the final JPEG for both the camera and the gallery path. Each dialog reuses one file
     * name.
     */
    private File compressedFile;
    /**
     * Receives the full camera capture and is deleted after a successful save.
     */
    private File originFile;


    public AvatarPickerDialog() {
    }

    public interface AvatarListener {
        void onUploaded(UploadBean bean);
    }

    public void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViews() {
        binding.tvCamera.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvGallery.setOnClickListener(this);

        avatarDir = activity.getExternalCacheDir() + "/avatar";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(avatarDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The stamp has second resolution, so two pickers created in the same second share
            // file names.
            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
                    .format(new Date());

            String origin = "pic_origin_" + time + ".png";
            String compressed = "pic_compress_" + time + ".png";

            originFile = new File(avatarDir, origin);
            compressedFile = new File(avatarDir, compressed);
        } else {
            Toast.makeText(activity, "无法保存头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK skips all processing, but the dialog is still dismissed
        // below.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CAMERA) {
                //相机
                Bitmap bitmap = ImageUtils.getBitmap(originFile, 250, 250);
                // The bitmap is turned by the rotation recorded for the file so that the saved
                // avatar is upright.
                bitmap = ImageUtils.rotaingImageView(ImageUtils.readPictureDegree(originFile.getPath()), bitmap);
                boolean save = ImageUtils.save(bitmap, compressedFile, Bitmap.CompressFormat.JPEG, true);
                if (save) {
                    // The raw capture is removed only when the save succeeds. On failure both
                    // files stay and no callback fires.
                    originFile.delete();
                    if (listener != null) {
                        UploadBean bean = new UploadBean("avatar", compressedFile);
                        listener.onUploaded(bean);
                    }
                }

            } else if (requestCode == REQUEST_GALLERY) {
                //相册
                Uri uri = data.getData();
                // The gallery returns a content URI, so the DATA column is queried to get a file
                // path the image helpers can read.
                String[] proj = {MediaStore.Images.Media.DATA};

                //查询所选图片的文件路径
                Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
                //将光标移至第一行
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                Bitmap bitmap = ImageUtils.getBitmap(path, 250, 250);
                bitmap = ImageUtils.rotaingImageView(ImageUtils.readPictureDegree(path), bitmap);
                boolean save = ImageUtils.save(bitmap, compressedFile, Bitmap.CompressFormat.JPEG, true);
                if (save) {
                    if (listener != null) {
                        UploadBean bean = new UploadBean("avatar", compressedFile);
                        listener.onUploaded(bean);
                    }
                }
                // The cursor is closed only after the bitmap has been read and saved from the
                // resolved path.
                cursor.close();
            }
        }
        // Every forwarded result ends the dialog, whether or not it succeeded.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCamera:
                // The camera intent is sent only after both permissions are granted; a denial just
                // shows a toast.
                PermissionUtils.requestPermissions(activity, 222,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Uri uri = createImageUri();
                                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // With EXTRA_OUTPUT the camera writes the full image to
                                // originFile. That is why the camera branch reads the file and
                                // ignores the returned data.
                                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                activity.startActivityForResult(getImageByCamera, REQUEST_CAMERA);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {
                                Toast.makeText(activity, "无权限", Toast.LENGTH_SHORT).show();

                            }
                        });
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvGallery:
                // The gallery path asks for no runtime permission before picking.
                Intent choosePictureIntent = new Intent(Intent.ACTION_PICK);
                choosePictureIntent.setType("image/*");
                activity.startActivityForResult(choosePictureIntent, REQUEST_GALLERY);
                break;
        }
    }

    /**
     * 为拍照创建一个输出uri
     */
    private Uri createImageUri() {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", originFile);
        } else {
            fileUri = Uri.fromFile(originFile);
        }
        return fileUri;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_photo;
    }
}
