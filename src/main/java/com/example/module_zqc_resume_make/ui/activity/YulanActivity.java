/*
 * Shows a read-only preview of a ResumeBean passed in the Intent extra "data", filling text views,
 * three RecyclerView lists and a head image from it. When save is tapped, the on-screen resume
 * layout is drawn into a bitmap and written as a JPEG under DCIM/Camera. A name dialog then
 * follows, and the name entered turns that one image into an A4 PDF through CreatePdf. The result
 * comes back through onPDFCreated, which records a PdfBean on success and drives the loading
 * dialog and toasts through mHandler messages 1 to 3. Order matters: saveFilePath must be set by
 * saveResume before createPdf reads it, and mPdfOptions must be built by resetValues before any
 * export.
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
 * Serves as the click listener for its own views and as the OnPDFCreatedInterface passed to
 * CreatePdf, so export results land in onPDFCreated below.
 */
public class YulanActivity extends Activity implements View.OnClickListener, OnPDFCreatedInterface{
    private LinearLayout back;
    private TextView tv_title;
    private ImageView image;

    private LinearLayout layout_resume;//简历布局

    private RecyclerView projectList;
    private RecyclerView educationList;
    private RecyclerView companyList;//公司list

    private TextView tv_save;

    private ResumeBean resumeBean;
    private ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
    private ArrayList<ProjectInfo> projectInfos = new ArrayList<>();
    private ArrayList<EducationInfo> educationInfos = new ArrayList<>();

    private TextView tv_name;
    private TextView tv_age;
    private TextView tv_sex;
    private TextView tv_xueli;
    private TextView tv_work;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_zhiwei;
    private TextView tv_other;
    private TextView tv_youshi;

    private String saveFilePath;//保存截图路径

    /**
     * Fixed type label stored with every PdfBean this screen records.
     */
    private String pdfType =  "经典简历模板";

    /**
     * PDF生成信息
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private ImageToPDFOptions mPdfOptions;
    private String mPageNumStyle;
    private int mPageColor;

    /**
     * Set in createPdf when an export starts and read in saveJianli only after CreatePdf reports
     * success, so they describe the most recent export.
     */
    private String pdfName,pdfFilePath,pdfTime;

    private PromptDialog promptDialog;

    private CompanyAdapter companyAdapter;
    private ProjectAdapter projectAdapter;
    private Education3Adapter education3Adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_yulan);

        AdUtils.INSTANCE.loadBannerAd(this, findViewById(R.id.bannerContainer));

        // initData must run first, because initView reads resumeBean and the three lists it fills.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }

    private void initData(){
        Intent intent = getIntent();
        resumeBean = (ResumeBean) intent.getSerializableExtra("data");
        // The bean's lists replace the empty lists created at field declaration, and the adapters
        // are later built on these instances.
        companyInfos = resumeBean.getCompanyInfos();
        projectInfos = resumeBean.getProjectInfos();
        educationInfos = resumeBean.getEducationInfos();
    }


    private void initView(){
        back = findViewById(R.id.left);
        back.setOnClickListener(this);

        tv_title = findViewById(R.id.title);
        tv_title.setText("简历预览");


        tv_name = findViewById(R.id.tv_user_name);
        tv_age = findViewById(R.id.tv_user_age);
        tv_sex = findViewById(R.id.tv_user_sex);
        tv_xueli = findViewById(R.id.tv_user_xueli);
        tv_work = findViewById(R.id.tv_user_work);
        tv_phone = findViewById(R.id.tv_user_phone);
        tv_email = findViewById(R.id.tv_user_email);
        tv_zhiwei = findViewById(R.id.tv_zhiwei);
        tv_other = findViewById(R.id.tv_other);
        tv_youshi = findViewById(R.id.tv_youshi);

        tv_name.setText(resumeBean.getName());
        tv_sex.setText(resumeBean.getSex());
        // Age and years of experience are shown with unit suffixes, so an age of 25 displays as
        // "25岁" and an experience of 3 as "3年经验".
        tv_age.setText(resumeBean.getAge()+"岁");
        tv_xueli.setText(resumeBean.getXueli());
        tv_work.setText(resumeBean.getExperience()+"年经验");
        tv_email.setText(resumeBean.getEmail());
        tv_phone.setText(resumeBean.getPhone());
        tv_youshi.setText(resumeBean.getYoushi());
        tv_zhiwei.setText(resumeBean.getZhiwei());
        tv_other.setText(resumeBean.getOther());



        companyList = findViewById(R.id.companyList);
        companyList.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(this,companyInfos);
        companyList.setAdapter(companyAdapter);

        educationList = findViewById(R.id.educationList);
        educationList.setLayoutManager(new LinearLayoutManager(this));
        education3Adapter = new Education3Adapter(this,educationInfos);
        educationList.setAdapter(education3Adapter);

        projectList = findViewById(R.id.projectList);
        projectList.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new ProjectAdapter(this,projectInfos);
        projectList.setAdapter(projectAdapter);

        image = findViewById(R.id.image);
        Glide.with(this).load(resumeBean.getHead()).into(image);

        layout_resume = findViewById(R.id.layout_resume);

        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        promptDialog = new PromptDialog(this);

        // Builds mPdfOptions once for this screen; createPdf later overrides only the per-export
        // fields on the same object.
        resetValues();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.tv_save) {
            // Saving and the name prompt run only inside the callback given to checkFunction.
            // saveResume comes first so that saveFilePath already holds the screenshot path when
            // the dialog's confirm button calls createPdf.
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

    private void saveResume(){
        saveFilePath = getOutputPicpath();
        // Captures the layout at its current on-screen size, which it already has by the time the
        // save button can be tapped.
        Bitmap bitmap = createViewBitmap(layout_resume);
        saveImage(saveFilePath,bitmap);
    }

    /**
     * 生成pdf名称
     */
    public void createPDFName(){
        final EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        inputServer.setHint("请输入文件名");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("文件名").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String inputName = inputServer.getText().toString();
                // getText().toString() does not return null, so the empty check is the one that
                // stops the export; an empty name shows a toast and leaves the dialog's result
                // unused.
                if (inputName == null || inputName.isEmpty()){
                    ToastUtil.showToast(YulanActivity.this,"请输入文件名称！");
                    return;
                }else{
                    createPdf(inputName);
                }
            }
        });
        builder.show();
    }

    private void createPdf(String name) {
        // Message 1 shows the loading dialog before the PDF work starts; messages 2 or 3 dismiss
        // it when the callback arrives.
        mHandler.sendEmptyMessage(1);
        String pdfFile = Constants.getPdfpath(name);
        // The stored display name adds a suffix to the entered name, so "abc" is recorded as
        // "abc的求职简历", while the file path comes from Constants using the raw name.
        pdfName = name+"的求职简历";
        pdfTime = TimeUtil.getNowtime();
        pdfFilePath = pdfFile;
        System.out.println("pdfpath========"+pdfFile);
        // mImagesUri is static and shared, so it is cleared and then given exactly one entry,
        // which makes the PDF a single page built from the screenshot.
        mImagesUri.clear();
        mImagesUri.add(saveFilePath);
        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize("A4");//页面尺寸
        mPdfOptions.setImageScaleType("stretch_image");//图像缩放类型
        mPdfOptions.setPageNumStyle(mPageNumStyle);//页码样式
        mPdfOptions.setMasterPwd("");//PDF 密码：
        mPdfOptions.setPageColor(mPageColor);//页面颜色
        // Passes this activity as the listener, so CreatePdf's outcome is delivered to
        // onPDFCreated.
        new CreatePdf(mPdfOptions, pdfFile,this).execute();
    }

    /**
     * 重置PDF参数
     */
    private void resetValues() {
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(0);//边框宽度
        // Image quality is passed as the string "30", not a number.
        mPdfOptions.setQualityString("30");//图像质量
        mPdfOptions.setPageSize("A4");//页面大小
        mPdfOptions.setPasswordProtected(false);//受密码保护
        mPdfOptions.setWatermarkAdded(false);//水印
        mImagesUri.clear();
        mPdfOptions.setMargins(0,0,0,0);
        // A null style leaves page-number styling unset until createPdf copies it into the
        // options.
        mPageNumStyle = null;
        mPageColor = Color.WHITE;
    }

    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String output) {
        if (success) {
            saveJianli();
            // The database record is written first, then message 2 is posted 1000 ms later to
            // dismiss the loading dialog and confirm the save.
            mHandler.sendEmptyMessageDelayed(2,1000);
        } else {
            // On failure nothing is recorded; message 3 only dismisses the loading dialog and
            // reports the error.
            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, and the dialog and toast calls below run there. The three message codes are 1
     * for start, 2 for success and 3 for failure.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    promptDialog.showLoading("导出中...");
                    break;

                case 2:
                    promptDialog.dismiss();
                    // Asks the media scanner to index the JPEG screenshot at saveFilePath so it
                    // appears in the gallery; the PDF path is not scanned here.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));
                    ToastUtil.showToast(YulanActivity.this,"简历已经保存在手机中！");
                    break;

                case 3:
                    promptDialog.dismiss();
                    ToastUtil.showToast(YulanActivity.this,"导出文件失败！");
                    break;
            }
        }
    };

    /**
     * 保存简历信息到数据库
     */
    private void saveJianli() {
        PdfBean pdfBean = new PdfBean();
        // Combines the path, name and time captured in createPdf with the fixed pdfType.
        pdfBean.setPdfFilepath(pdfFilePath);
        pdfBean.setPdfName(pdfName);
        pdfBean.setPdfTime(pdfTime);
        pdfBean.setPdfType(pdfType);

        pdfBean.save();
    }

    /***
     * 保存图片方法
     * @param output
     * @param bitmap
     */
    public static void saveImage(String output, Bitmap bitmap) {
        // A null path, returned by getOutputPicpath when the folder cannot be created, means
        // nothing is written.
        if (output == null) {
            return;
        }
        try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(output))) {
            // Encodes as JPEG at quality 90; the try-with-resources closes the stream even when
            // compress or flush throws, and errors are only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getOutputPicpath() {
        File mediaStorage = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        // 1. Create the storage directory
        if (!mediaStorage.exists()) {
            if (!mediaStorage.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // 2. Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINESE).format(new Date());

        return mediaStorage.getPath() + "/" + "pic_" + timeStamp + ".jpg";
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, at 4 bytes per pixel, so a
     * 1080×3000 layout takes about 13 MB. The view must already be laid out: a width or height of
     * 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
}
