/*
 * Shows a read-only preview of a resume passed in as a ResumeBean and exports it. It fills
 * labelled text fields, two vertical lists (education and projects) and a head image from that
 * bean. Tapping save renders the resume layout to a bitmap and writes it as a JPEG under
 * DCIM/Camera. It then asks for a file name and converts that single JPEG into an A4 PDF through
 * CreatePdf, using options prepared by resetValues. The result comes back through onPDFCreated,
 * which stores a PdfBean record and posts numbered messages to mHandler to drive the loading
 * dialog and toasts. saveFilePath must be set by saveResume before createPdf and the handler read
 * it.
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
import com.example.module_zqc_resume_make.adapter.Education3Adapter;
import com.example.module_zqc_resume_make.adapter.ProjectAdapter;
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

public class Yulan1Activity extends Activity implements View.OnClickListener, OnPDFCreatedInterface {
    private LinearLayout back;
    private TextView tv_title;
    private TextView tv_name,tv_age,tv_sex,tv_phone,tv_address,tv_email,tv_wish,tv_rongyu,tv_shetuan,tv_skill;
    private RecyclerView projectList, educationList;
    private ProjectAdapter projectAdapter;
    private Education3Adapter education3Adapter;
    private ImageView image;
    private LinearLayout layout_resume;
    private TextView tv_save;
    private ArrayList<ProjectInfo> projectInfos = new ArrayList<>();
    private ArrayList<EducationInfo> educationInfos = new ArrayList<>();
    private ResumeBean resumeBean;

    /**
     * Absolute JPEG path from the last saveResume call; it is null if the DCIM/Camera directory
     * could not be created. createPdf embeds it, and the success message rescans it.
     */
    private String saveFilePath;
    private ImageToPDFOptions mPdfOptions;
    /**
     * pdfName, pdfTime and pdfFilePath are filled by createPdf and only persisted by saveJianli
     * after a successful conversion; pdfType keeps its fixed value.
     */
    private String pdfName,pdfType = "实习生模板",pdfTime, pdfFilePath;
    private String mPageNumStyle;
    private int mPageColor;
    /**
     * Static, so every instance of this screen shares one list; resetValues and createPdf clear
     * it, and createPdf leaves exactly one path in it.
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_yulan1);

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        AdUtils.INSTANCE.loadBannerAd(this,bannerContainer);
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }

    private void initData() {
        // The launching Intent must carry a ResumeBean under "data": the next two lines
        // dereference it directly.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("data");
        // Replaces the initial empty lists with the bean's own lists, and those same references
        // are handed to the adapters in initView.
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
        tv_rongyu = findViewById(R.id.tv_rongyu);
        tv_shetuan = findViewById(R.id.tv_shetuan);
        tv_skill = findViewById(R.id.tv_skill);


        tv_name.setText("姓名："+resumeBean.getName());
        tv_sex.setText("性别："+resumeBean.getSex());
        tv_age.setText("年龄："+resumeBean.getAge()+"岁");
        tv_email.setText("邮箱："+resumeBean.getEmail());
        tv_phone.setText("电话："+resumeBean.getPhone());
        tv_address.setText("现居地："+resumeBean.getAddress());
        tv_wish.setText("求职意向："+resumeBean.getYixiang());

        tv_rongyu.setText("荣誉奖项："+resumeBean.getRongyu());
        tv_shetuan.setText("社团经历："+resumeBean.getShetuan());
        tv_skill.setText("技能特长："+resumeBean.getSkill());

        educationList = findViewById(R.id.educationList);
        educationList.setLayoutManager(new LinearLayoutManager(this));
        education3Adapter = new Education3Adapter(this,educationInfos);
        educationList.setAdapter(education3Adapter);

        projectList = findViewById(R.id.projectList);
        projectList.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new ProjectAdapter(this,projectInfos);
        projectList.setAdapter(projectAdapter);

        image = findViewById(R.id.image);
        Glide.with(this)
                .load(resumeBean.getHead())
                .into(image);

        layout_resume = findViewById(R.id.layout_resume);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        promptDialog = new PromptDialog(this);

        // Must run before any save, because createPdf assumes mPdfOptions already exists.
        resetValues();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.tv_save) {
            // The save work only runs if AdUtils.checkFunction invokes this callback.
            AdUtils.INSTANCE.checkFunction(this, new Function0<Unit>() {
                @Override
                public Unit invoke(){
                    // The order matters: the JPEG is written and saveFilePath set before the name
                    // dialog appears, so confirming it can embed that image.
                    saveResume();
                    createPDFName();
                    return null;
                }
            });
        }
    }

    private void saveResume() {
        // If this is null, saveImage returns without writing, but the PDF step still proceeds with
        // the null path.
        saveFilePath = getOutputPicpath();
        Bitmap bm = createViewBitmap(layout_resume);
        saveImage(saveFilePath,bm);
    }

    public static void saveImage(String fileName, Bitmap bm) {
        if (fileName == null) {
            return;
        }
        // Try-with-resources closes both streams; at quality 90, failures are only printed, so
        // callers are never told the write failed.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getOutputPicpath() {

        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() + "/DCIM/Camera");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs returns false on failure, and null then signals to callers that no path is
            // available.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINESE).format(new Date());

        return mediaStorageDir.getPath() + "/" + "pic_" + timeStamp
                + ".jpg";
    }

    public Bitmap createViewBitmap(View v) {
        // Uses the view's laid-out size, so the view must already be measured; a zero width or
        // height makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the root view renders its whole child tree, including the RecyclerView rows
        // currently attached, into the bitmap.
        v.draw(canvas);
        return bitmap;
    }

    public void createPDFName(){
        final EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        inputServer.setHint("请输入文件名");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("文件名").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String fileName = inputServer.getText().toString();
                        // An empty name only shows a toast, and the dialog's button still closes
                        // it, so the user must tap save again, which also writes a fresh JPEG.
                        if(fileName == null || fileName.isEmpty()){
                            ToastUtil.showToast(Yulan1Activity.this,"请输入文件名称！");
                        }else {
                            createPdf(fileName);
                        }

                    }
                });
        builder.show();
    }

    private void createPdf(String fileName){

        // Message 1 shows the loading dialog before the conversion is started.
        mHandler.sendEmptyMessage(1);
        String pdfpath = Constants.getPdfpath(fileName);
        // The stored display name is the typed name plus a fixed suffix, while the file path comes
        // from Constants.getPdfpath using the bare name.
        pdfName = fileName + "的求职简历";
        pdfTime = TimeUtil.getNowtime();
        pdfFilePath = pdfpath;
        System.out.println("pdfpath========" + pdfpath);

        // Clearing first guarantees the PDF gets exactly one page source: the JPEG just written.
        mImagesUri.clear();
        mImagesUri.add(saveFilePath);

        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setImageScaleType("stretch_image");
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        // An empty master password is set even though resetValues turned password protection off.
        mPdfOptions.setMasterPwd("");
        mPdfOptions.setPageColor(mPageColor);

        // CreatePdf reports back through this activity's OnPDFCreatedInterface methods.
        new CreatePdf(mPdfOptions,pdfpath, this).execute();
    }

    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        // On success the record is stored first, and message 2 is delayed by 1000 ms, so the
        // loading dialog stays up about a second longer.
        if (success){
            saveJianli();
            mHandler.sendEmptyMessageDelayed(2,1000);
        }else {
            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity (the
     * main thread), so UI work from messages 1 to 3 runs there.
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
                    // Asks the media scanner to index the JPEG so it appears in the gallery; the
                    // PDF is not scanned here.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));
                    ToastUtil.showToast(Yulan1Activity.this, "简历已经保存在手机中！");
                    break;
                case 3:
                    promptDialog.dismiss();
                    ToastUtil.showToast(Yulan1Activity.this, "导出文件失败！");
                    break;
            }

        }
    };

    private void resetValues() {
        // Builds fresh defaults: 30 quality, no border or margins, no password or watermark, white
        // A4 pages, and no page-number style; createPdf then overrides per export.
        mPdfOptions = new ImageToPDFOptions();
        //reset the values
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

    private void saveJianli(){
        PdfBean pdfBean = new PdfBean();
        pdfBean.setPdfFilepath(pdfFilePath);
        pdfBean.setPdfName(pdfName);
        pdfBean.setPdfTime(pdfTime);
        pdfBean.setPdfType(pdfType);
        // Persists the record through PdfBean.save with the path, display name, time and fixed
        // type captured in createPdf.
        pdfBean.save();
    }
}
