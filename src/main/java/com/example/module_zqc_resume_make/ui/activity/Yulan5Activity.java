/*
 * Shows a resume preview built from a ResumeBean passed in the intent. The bean's fields fill text
 * views, its work, education and project lists feed three RecyclerViews, and Glide loads the head
 * image. Saving draws the resume layout into a JPEG under DCIM/Camera, then asks for a file name
 * and turns that single image into a PDF through CreatePdf. Progress and results go through
 * mHandler messages 1, 2 and 3. On success a PdfBean record is saved. saveResume must run before
 * createPdf so saveFilePath is set, and resetValues must run first so mPdfOptions exists.
 */
package com.example.module_zqc_resume_make.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.adapter.CompanyAdapter;
import com.example.module_zqc_resume_make.adapter.Education3Adapter;
import com.example.module_zqc_resume_make.adapter.ProjectAdapter;
import com.example.module_zqc_resume_make.bean.CompanyInfo;
import com.example.module_zqc_resume_make.bean.EducationInfo;
import com.example.module_zqc_resume_make.bean.PdfBean;
import com.example.module_zqc_resume_make.bean.ProjectInfo;
import com.example.module_zqc_resume_make.bean.ResumeBean;
import com.example.module_zqc_resume_make.data.Constants;
import com.example.module_zqc_resume_make.pdfmodel.CreatePdf;
import com.example.module_zqc_resume_make.pdfmodel.ImageToPDFOptions;
import com.example.module_zqc_resume_make.pdfmodel.OnPDFCreatedInterface;
import com.example.module_zqc_resume_make.utils.ScreenUtil;
import com.example.module_zqc_resume_make.utils.TimeUtil;
import com.example.module_zqc_resume_make.utils.ToastUtil;
import com.fwlst.lib_base.utils.AdUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Implements OnPDFCreatedInterface so the CreatePdf task it starts reports back through
 * onPDFCreated.
 */
public class Yulan5Activity extends Activity implements View.OnClickListener, OnPDFCreatedInterface {
    private LinearLayout back;
    private TextView tv_title;
    /**
     * Static, so it is shared by every instance of this screen; it is cleared in resetValues and
     * again before each export, leaving one image path per PDF.
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private ImageToPDFOptions mPdfOptions;
    private TextView tv_save;
    /**
     * Set in resetValues and copied into mPdfOptions on each export.
     */
    private int mPageColor;
    private String mPageNumStyle;
    /**
     * Written by saveResume; read by createPdf and by the success branch of mHandler.
     */
    private String saveFilePath;
    private ResumeBean resumeBean;
    /**
     * pdfName, pdfTime and pdfFilePath are captured in createPdf and persisted by saveJianli only
     * after a successful export.
     */
    private String pdfName;
    private String pdfTime;
    private String pdfFilePath;
    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_wish;
    private TextView tv_address;
    private PromptDialog promptDialog;
    private RecyclerView companyList;
    private CompanyAdapter companyAdapter;
    private ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
    private RecyclerView projectList;
    private ProjectAdapter projectAdapter;
    private ArrayList<ProjectInfo> projectInfos = new ArrayList<>();
    private ArrayList<EducationInfo> educationInfos = new ArrayList<>();
    private TextView tv_birth;
    private RecyclerView educationList;
    private Education3Adapter education3Adapter;
    private TextView tv_activity;
    private TextView tv_skill;
    private LinearLayout layout_resume;
    private ImageView image;
    /**
     * Type label stored with every PdfBean this screen saves.
     */
    private String pdfType = "秋招简历模板";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);//设置全屏
        setContentView(R.layout.activity_yulan5);

        // bannerContainer
        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        AdUtils.INSTANCE.loadBannerAd(this, bannerContainer);

        // initData must come first because initView reads resumeBean and the three lists.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }

    private void initData() {
        // The caller must put a ResumeBean under "data"; without it this is null and the next line
        // throws.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("data");
        // These lists replace the empty initial ones, and the adapters below are built on these
        // same references.
        companyInfos = resumeBean.getCompanyInfos();
        projectInfos = resumeBean.getProjectInfos();
        educationInfos = resumeBean.getEducationInfos();
    }

    private void initView() {
        back = findViewById(R.id.left);
        back.setOnClickListener(this);
        tv_title = findViewById(R.id.title);
        tv_title.setText("简历预览");
        tv_name = findViewById(R.id.tv_name);
        tv_age = findViewById(R.id.tv_age);
        tv_sex = findViewById(R.id.tv_sex);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        tv_wish = findViewById(R.id.tv_wish);
        tv_address = findViewById(R.id.tv_address);
        tv_birth = findViewById(R.id.tv_birth);
        tv_activity = findViewById(R.id.tv_activity);
        tv_skill = findViewById(R.id.tv_skill);
        tv_name.setText(resumeBean.getName());
        tv_sex.setText("性别：" + resumeBean.getSex());
        tv_age.setText("年龄：" + resumeBean.getAge() + "岁");
        tv_email.setText("邮箱：" + resumeBean.getEmail());
        tv_phone.setText("电话：" + resumeBean.getPhone());
        tv_address.setText("现居地：" + resumeBean.getAddress());
        tv_wish.setText("求职意向：" + resumeBean.getYixiang());
        tv_birth.setText("生日：" + resumeBean.getBirthday());
        tv_activity.setText(resumeBean.getActivity());
        tv_skill.setText(resumeBean.getSkill());
        companyList = findViewById(R.id.companyList);
        companyList.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(this, companyInfos);
        companyList.setAdapter(companyAdapter);
        educationList = findViewById(R.id.educationList);
        educationList.setLayoutManager(new LinearLayoutManager(this));
        education3Adapter = new Education3Adapter(this, educationInfos);
        educationList.setAdapter(education3Adapter);
        projectList = findViewById(R.id.projectList);
        projectList.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new ProjectAdapter(this, projectInfos);
        projectList.setAdapter(projectAdapter);
        image = findViewById(R.id.image);
        // resumeBean.getHead() is handed straight to Glide as the load source.
        Glide.with(this).load(resumeBean.getHead()).into(image);
        layout_resume = findViewById(R.id.layout_resume);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        // Builds mPdfOptions here so it exists before the save button can be tapped.
        resetValues();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.tv_save) {
            // The save work runs inside the callback given to AdUtils.checkFunction, so that
            // helper decides whether and when it runs.
            AdUtils.INSTANCE.checkFunction(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The image is written before the name dialog opens, because the dialog's
                    // confirm button calls createPdf, which reads saveFilePath.
                    saveResume();
                    createPDFName();
                    return null;
                }
            });
        }
    }

    private void saveResume() {
        // getOutputPicpath returns null if the folder cannot be made; saveImage then writes
        // nothing.
        saveFilePath = getOutputPicpath();
        saveImage(saveFilePath, createViewBitmap(layout_resume));
    }

    /**
     * A null name returns silently; I/O errors are only printed, so the caller cannot tell the
     * write failed.
     */
    public static void saveImage(String fileName, final Bitmap bitmap) {
        if (fileName == null) {
            return;
        }
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName))) {
            // JPEG at quality 90 of 100; the alpha channel of the ARGB bitmap is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getOutputPicpath() {
        // Uses the shared external storage root plus DCIM/Camera.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // The name has one-second resolution, so two saves in the same second get the same path,
        // and the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        return mediaStorageDir.getPath() + "/pic_" + timeStamp + ".jpg";
    }

    public Bitmap createViewBitmap(View v) {
        // Uses the view's current laid-out size; a view with zero width or height makes
        // createBitmap throw, so this must run after layout.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders the view and its children onto the bitmap in software, whatever part is visible
        // on screen.
        v.draw(canvas);
        return bitmap;
    }

    public void createPDFName() {
        final EditText inputServer = new EditText(Yulan5Activity.this);
        inputServer.setFocusable(true);
        inputServer.setHint("请输入文件名");
        AlertDialog.Builder builder = new AlertDialog.Builder(Yulan5Activity.this);
        // The cancel button has no listener and only closes the dialog.
        builder.setTitle("文件名").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String inputName = inputServer.getText().toString();
                // An empty name only shows a toast and the dialog closes, so the user has to tap
                // save again, which also writes a new image.
                if (inputName == null || inputName.isEmpty()) {
                    ToastUtil.showToast(Yulan5Activity.this, "请输入文件名称！");
                } else {
                    createPdf(inputName);
                }
            }
        });
        builder.show();
    }

    private void createPdf(String name) {
        // Message 1 shows the loading dialog before the export starts.
        mHandler.sendEmptyMessage(1);
        // The PDF location comes from Constants.getPdfpath for the entered name.
        String pdfpath = Constants.getPdfpath(name);
        pdfName = name + "的求职简历";
        pdfTime = TimeUtil.getNowtime();
        pdfFilePath = pdfpath;
        System.out.println("pdfpath========" + pdfpath);

        // The list is reset so the PDF holds only the image just saved, giving one page.
        mImagesUri.clear();
        mImagesUri.add(saveFilePath);

        // Per-export settings are laid over the base options set up in resetValues.
        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setImageScaleType("stretch_image");
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd("");
        mPdfOptions.setPageColor(mPageColor);

        // Starts the conversion; the result comes back through onPDFCreated, which posts to
        // mHandler.
        new CreatePdf(mPdfOptions, pdfpath, this).execute();
    }

    /**
     * Created with no explicit Looper, so it is bound to the thread that builds the activity;
     * callbacks post here to update the dialog and show toasts. Codes: 1 start, 2 success, 3
     * failure.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //开始导出pdf
                case 1:
                    promptDialog.showLoading("导出中...");
                    break;
                //导出成功
                case 2:
                    promptDialog.dismiss();
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));//发送广播  通知图库更新
                    ToastUtil.showToast(Yulan5Activity.this, "简历已经保存在手机中！");
                    break;
                //导出失败
                case 3:
                    promptDialog.dismiss();
                    ToastUtil.showToast(Yulan5Activity.this, "导出文件失败！");
                    break;
            }
        }
    };

    /**
     * Nothing to do here, because the loading dialog is already shown by message 1 in createPdf.
     */
    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        if (success) {
            // The record is stored first; the success message is then held back 1000 ms, so the
            // loading dialog stays up for about a second before the toast.
            saveJianli();
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            // On failure no PdfBean is saved, but the JPEG written earlier stays on disk.
            mHandler.sendEmptyMessage(3);
        }
    }

    private void resetValues() {
        // Fresh options object holding the settings shared by every export on this screen.
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(0);
        // Quality is passed as a string, here 30.
        mPdfOptions.setQualityString("30");
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        // Also clears the static image list, dropping paths left by an earlier instance.
        mImagesUri.clear();
        // Zero margins, together with the zero border width above.
        mPdfOptions.setMargins(0, 0, 0, 0);
        // Stays null and is copied into the options unchanged in createPdf.
        mPageNumStyle = null;
        mPageColor = Color.WHITE;
    }

    private void saveJianli() {
        // Builds the record from the values captured in createPdf; save() persists it with path,
        // name, time and pdfType.
        PdfBean pdfBean = new PdfBean();
        pdfBean.setPdfFilepath(pdfFilePath);
        pdfBean.setPdfName(pdfName);
        pdfBean.setPdfTime(pdfTime);
        pdfBean.setPdfType(pdfType);
        pdfBean.save();
    }

}
