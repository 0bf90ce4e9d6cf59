/*
 * Renders a resume passed in the launching Intent into a preview layout and exports it, first as a
 * JPEG snapshot of that layout under DCIM/Camera, then as a single-page A4 PDF built from that
 * JPEG. Tapping save goes through AdUtils.checkFunction, whose callback runs saveResume and then
 * opens the file-name dialog. Confirming a name starts CreatePdf, and its callback onPDFCreated
 * stores a PdfBean record and signals mHandler. Fields carry state between steps: saveFilePath
 * links the snapshot to the PDF and the media scan, while mPdfOptions is created once in
 * resetValues and filled for each export.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.adapter.CompanyAdapter;
import com.example.module_zqc_resume_make.adapter.Education3Adapter;
import com.example.module_zqc_resume_make.bean.CompanyInfo;
import com.example.module_zqc_resume_make.bean.EducationInfo;
import com.example.module_zqc_resume_make.bean.PdfBean;
import com.example.module_zqc_resume_make.bean.ResumeBean;
import com.example.module_zqc_resume_make.data.Constants;
import com.example.module_zqc_resume_make.pdfmodel.CreatePdf;
import com.example.module_zqc_resume_make.pdfmodel.ImageToPDFOptions;
import com.example.module_zqc_resume_make.pdfmodel.OnPDFCreatedInterface;
import com.example.module_zqc_resume_make.utils.ScreenUtil;
import com.example.module_zqc_resume_make.utils.TimeUtil;
import com.example.module_zqc_resume_make.utils.ToastUtil;
import com.example.module_zqc_resume_make.view.CircleImageView;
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

public class Yulan2Activity extends Activity implements View.OnClickListener, OnPDFCreatedInterface {
    private LinearLayout back;
    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_wish;
    private TextView tv_address;
    private TextView tv_birth;
    private TextView tv_activity;
    private TextView tv_skill;
    private RecyclerView companyList;
    private CompanyAdapter companyAdapter;
    private ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
    private Education3Adapter education3Adapter;
    private RecyclerView educationList;
    private ArrayList<EducationInfo> educationInfos = new ArrayList<>();
    private CircleImageView image;
    private ResumeBean resumeBean;
    private TextView tv_save;
    private String saveFilePath;
    private LinearLayout layout_resume;
    private PromptDialog promptDialog;
    private ImageToPDFOptions mPdfOptions;
    /**
     * Static, so one list is shared by every instance of this activity; both resetValues and
     * createPdf clear it before use, and during an export it holds only the current snapshot path.
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private String mPageNumStyle;
    private int mPageColor;
    private String pdfName;
    private String pdfTime;
    private String pdfFilePath;
    /**
     * Fixed template label written into every PdfBean saved from this screen.
     */
    private String pdfType = "应届生模板";

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the activity. The export steps post code 1 (show loading), 2 (success) and 3
     * (failure) here, so the dialog and toasts are handled on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    promptDialog.showLoading("导出中...");

                    break;
                case 2:
                    // On success the loading prompt is closed and a media-scanner broadcast is
                    // sent for the JPEG snapshot so it appears in the gallery; the PDF file itself
                    // is not scanned.
                    promptDialog.dismiss();
                    //保存至相册
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));
                    ToastUtil.showToast(Yulan2Activity.this, "简历已经保存在手机中！");

                    break;
                case 3:

                    promptDialog.dismiss();
                    ToastUtil.showToast(Yulan2Activity.this, "导出文件失败！");
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_yulan2);

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        AdUtils.INSTANCE.loadBannerAd(this, bannerContainer);

        // initData must come first because initView reads resumeBean for every text field and both
        // adapters.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }

    private void initData() {

        // The launching Intent must carry a ResumeBean under the key "data"; the two list fields
        // are then replaced by the bean's lists before the adapters are built from them.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("data");
        companyInfos = resumeBean.getCompanyInfos();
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
        companyList = findViewById(R.id.companyList);
        companyList.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(this, companyInfos);
        companyList.setAdapter(companyAdapter);

        educationList = findViewById(R.id.educationList);
        educationList.setLayoutManager(new LinearLayoutManager(this));
        education3Adapter = new Education3Adapter(this, educationInfos);
        educationList.setAdapter(education3Adapter);

        tv_birth.setText("生日：" + resumeBean.getBirthday());
        tv_activity.setText(resumeBean.getActivity());
        tv_skill.setText(resumeBean.getSkill());
        image = findViewById(R.id.image);
        Glide.with(this).load(resumeBean.getHead()).into(image);

        layout_resume = findViewById(R.id.layout_resume);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        promptDialog = new PromptDialog(this);
        // resetValues must run before any export, because createPdf writes into mPdfOptions
        // without creating it.
        resetValues();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.tv_save) {

            // saveResume runs before createPDFName so that saveFilePath already points at the
            // written JPEG when the user confirms a name and createPdf reads it; returning null
            // satisfies the Unit return type.
            AdUtils.INSTANCE.checkFunction(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    saveResume();
                    createPDFName();
                    return null;
                }
            });

        }

    }

    private void saveResume() {
        // If the directory cannot be created the path is null and saveImage writes nothing.
        saveFilePath = getOutputPicpath();
        Bitmap bitmap = createViewBitmap(layout_resume);
        saveImage(saveFilePath, bitmap);

    }

    /**
     * Compresses at JPEG quality 90 into a buffered stream that try-with-resources closes; open or
     * write errors are only printed, so the caller gets no signal of failure.
     */
    public static void saveImage(String filePath, Bitmap bitmap) {
        if (filePath == null) {
            return;
        }
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(filePath))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getOutputPicpath() {
        // Target is the external storage root plus DCIM/Camera; missing directories are created,
        // and null is returned when mkdirs fails.
        File picdir = new File(Environment.getExternalStorageDirectory()
                + "/DCIM/Camera");
        if (!picdir.exists()) {
            if (!picdir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE)
                .format(new Date());
        // Yields paths of the form .../DCIM/Camera/pic_yyyyMMdd_HHmmss.jpg using the current time
        // to the second, so two saves within the same second map to the same file.
        return picdir.getPath() + "/pic_" + timeStamp
                + ".jpg";
    }

    /**
     * Draws the view at its current laid-out pixel size into an ARGB_8888 bitmap; the view must
     * already be measured, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        return bitmap;
    }

    /**
     * 获取文件名并保存PDF
     */
    public void createPDFName() {
        // The text field is built in code and passed to the dialog as its content view; its text
        // is read only when the positive button is tapped.
        final EditText inputServer = new EditText(Yulan2Activity.this);
        inputServer.setFocusable(true);
        inputServer.setHint("请输入文件名");
        AlertDialog.Builder builder = new AlertDialog.Builder(Yulan2Activity.this);
        builder.setTitle("文件名").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String inputName = inputServer.getText().toString();
                // toString never returns null here, so the empty check is what matters; with an
                // empty name a toast asks for one and the dialog closes, so the user must tap save
                // again to retry.
                if (inputName == null || inputName.isEmpty()) {
                    ToastUtil.showToast(Yulan2Activity.this, "请输入文件名称！");
                } else {

                    createPdf(inputName);
                }

            }
        });
        builder.show();
    }

    /**
     * 创建PDF
     */
    private void createPdf(String inputName) {
        // Message 1 shows the loading prompt before the PDF work starts; it stays up until message
        // 2 or 3 dismisses it.
        mHandler.sendEmptyMessage(1);
        String pdfpath = Constants.getPdfpath(inputName);
        // The stored display name is the typed name plus a fixed suffix, e.g. input A gives
        // "A的求职简历", while the file path comes from Constants.getPdfpath with the bare input.
        pdfName = inputName + "的求职简历";
        pdfTime = TimeUtil.getNowtime();
        pdfFilePath = pdfpath;
        System.out.println("pdfpath========" + pdfpath);

        // The PDF gets exactly one image, the snapshot from saveResume, stretched onto an A4 page
        // using the page colour and null page-number style from resetValues; CreatePdf receives
        // this activity as its OnPDFCreatedInterface, so completion is reported through
        // onPDFCreated.
        mImagesUri.clear();
        mImagesUri.add(saveFilePath);
        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setImageScaleType("stretch_image");
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd("");
        mPdfOptions.setPageColor(mPageColor);
        //执行生成PDF的方法
        new CreatePdf(mPdfOptions, pdfpath, this).execute();

    }

    @Override
    public void onPDFCreated(boolean success, String path) {

        //对生成PDF完成的处理
        if (success) {
            // The record is saved before the success message, and code 2 is posted 1000 ms later,
            // so the loading prompt stays visible for that second after creation finishes.
            saveJianli();
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            // On failure no PdfBean is saved and only the failure toast follows.
            mHandler.sendEmptyMessage(3);
        }

    }

    @Override
    public void onPDFCreationStarted() {
    }

    //设置PDF参数
    private void resetValues() {

        // Fresh options with no border, zero margins, quality string "30", A4 size and no password
        // or watermark; mPageColor and mPageNumStyle are held in fields and copied into the
        // options at each export.
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(0);
        mPdfOptions.setQualityString("30");
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        mImagesUri.clear();
        mPdfOptions.setMargins(0, 0, 0, 0);
        mPageNumStyle = null;
        mPageColor = Color.WHITE;

    }

    /**
     * 保存简历
     */
    private void saveJianli(){

        // Copies the path, name, time and type captured in createPdf into a new bean and persists
        // it with save(), giving one record per successful export.
        PdfBean pdfBean = new PdfBean();
        pdfBean.setPdfFilepath(pdfFilePath);
        pdfBean.setPdfName(pdfName);
        pdfBean.setPdfTime(pdfTime);
        pdfBean.setPdfType(pdfType);
        pdfBean.save();
    }

}
