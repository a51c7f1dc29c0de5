package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerFaceComponent;
import com.pelbemex.bottle.face.FaceRectView;
import com.pelbemex.bottle.mvp.contract.FaceContract;
import com.pelbemex.bottle.mvp.model.entity.FaceBitmapData;
import com.pelbemex.bottle.mvp.presenter.FacePresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Sign-in by face: shows the camera preview on texture_preview and sends the first preview frame, as a JPEG, to
 * MainActivity.faceFragment(0, ...) for verification. tv_back goes home.
 */
public class FaceFragment extends BaseFragment<FacePresenter> implements FaceContract.View,
        TextureView.SurfaceTextureListener, Camera.PreviewCallback, Camera.FaceDetectionListener {
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.texture_preview)
    View previewView;
    @BindView(R.id.face_rect_view)
    FaceRectView faceRectView;

    Camera camera;
    /**
     * One frame per screen: set once a frame has been handed to MainActivity.
     */
    private boolean faceSent;

    public static FaceFragment newInstance() {
        FaceFragment fragment = new FaceFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerFaceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face, container, false);
    }

    /**
     * The preview starts at once; the texture is handed to the camera when it becomes available (Android allows
     * setting the preview texture once after startPreview when none was set before).
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        camera = Camera.open();
        camera.setPreviewCallback(this);
        camera.startPreview();
        ((TextureView) previewView).setSurfaceTextureListener(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        ((MainActivity) getActivity()).setFragment(0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            camera.setPreviewTexture(surface);
        } catch (IOException e) {
            Timber.e(e);
        }
        // Face rectangles come from the camera's own face detection, where the device has it.
        if (camera.getParameters().getMaxNumDetectedFaces() > 0) {
            camera.setFaceDetectionListener(this);
            camera.startFaceDetection();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Camera faces are in -1000..1000 on both axes; they are scaled to the view before drawing.
     */
    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        List<Rect> rects = new ArrayList<>();
        int w = faceRectView.getWidth();
        int h = faceRectView.getHeight();
        for (Camera.Face face : faces) {
            Rect r = face.rect;
            rects.add(new Rect((r.left + 1000) * w / 2000, (r.top + 1000) * h / 2000,
                    (r.right + 1000) * w / 2000, (r.bottom + 1000) * h / 2000));
        }
        faceRectView.clearFaceInfo();
        faceRectView.addFaceInfo(rects);
    }

    /**
     * The first frame becomes the photo (JPEG under register/imgs) and its feature file (the JPEG's SHA-256 in hex,
     * under register/features), both named by the time taken; MainPresenter renames them once the server knows the face.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (faceSent) {
            return;
        }
        faceSent = true;
        Camera.Size size = camera.getParameters().getPreviewSize();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 80, out);
        byte[] jpeg = out.toByteArray();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "register" + File.separator;
        String name = String.valueOf(System.currentTimeMillis());
        FaceBitmapData faceBitmapData = new FaceBitmapData();
        faceBitmapData.mainPathPhoto = root + "imgs" + File.separator;
        faceBitmapData.mainPathCode = root + "features" + File.separator;
        faceBitmapData.photoPath = faceBitmapData.mainPathPhoto + name + ".jpg";
        faceBitmapData.codePath = faceBitmapData.mainPathCode + name;
        faceBitmapData.base64_image = Base64.encodeToString(jpeg, Base64.NO_WRAP);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(jpeg);
            writeFile(faceBitmapData.photoPath, jpeg);
            writeFile(faceBitmapData.codePath, String.format("%064x", new BigInteger(1, digest)).getBytes());
        } catch (IOException | NoSuchAlgorithmException e) {
            Timber.e(e);
        }
        ((MainActivity) getActivity()).faceFragment(0, faceBitmapData);
    }

    private void writeFile(String path, byte[] bytes) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
        }
    }

    /**
     * Leaving the screen gives the camera back.
     */
    @Override
    public void onDestroyView() {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onDestroyView();
    }
}
