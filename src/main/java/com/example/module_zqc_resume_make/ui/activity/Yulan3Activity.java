/*
 * Shows a preview of a resume passed in the launching Intent under the key "data", then exports it
 * as an image and a PDF. onCreate runs initData before initView because every view is filled from
 * resumeBean, and initView ends with resetValues, which creates the mPdfOptions object that
 * createPdf later fills. A save click runs saveResume, which draws the resume layout into a JPEG
 * and records its path in saveFilePath, then createPDFName, whose dialog passes the typed name to
 * createPdf. CreatePdf reports back through onPDFCreated, which stores a PdfBean on success and
 * posts mHandler messages that end the loading dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.adapter.Company3Adapter;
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

public class Yulan3Activity extends Activity implements View.OnClickListener
		, OnPDFCreatedInterface {

	private TextView tv_name, tv_sex, tv_age, tv_email, tv_work_time, tv_hunyin, tv_phone, tv_address,
			tv_wish, tv_xueli, tv_skill, tv_save, tv_title;
	private RecyclerView companyList, educationList;
	private LinearLayout back, layout_resume;
	private ResumeBean resumeBean;
	private Company3Adapter company3Adapter;
	private Education3Adapter education3Adapter;
	private ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
	private ArrayList<EducationInfo> educationInfos = new ArrayList<>();
	private CircleImageView image;
	private PromptDialog promptDialog;
	/**
	 * saveFilePath is written by saveResume and read by createPdf and handler case 2; pdfType is a
	 * fixed label copied into every saved PdfBean.
	 */
	private String saveFilePath, pdfTime, pdfName, pdfType = "互联网市场运营模板", pdfFilePath;
	private ImageToPDFOptions mPdfOptions;
	/**
	 * Static, so all instances of this activity share it; it is cleared in resetValues and
	 * createPdf and holds only the one JPEG path at export time.
	 */
	public static ArrayList<String> mImagesUri = new ArrayList<>();
	private String mPageNumStyle;
	private int mPageColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtil.setFullscreen(Yulan3Activity.this);
		setContentView(R.layout.activity_yulan3);
		AdUtils.INSTANCE.loadBannerAd(Yulan3Activity.this, findViewById(R.id.bannerContainer));
		initData();
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdUtils.INSTANCE.destroyBannerAd();
	}

	private void initData() {
		// If the extra is absent, resumeBean is null and the next line throws a
		// NullPointerException.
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
		tv_work_time = findViewById(R.id.tv_work_time);
		tv_hunyin = findViewById(R.id.tv_hunyin);
		tv_xueli = findViewById(R.id.tv_xueli);
		tv_skill = findViewById(R.id.tv_skill);
		companyList = findViewById(R.id.companyList);
		companyList.setLayoutManager(new LinearLayoutManager(this));
		// Both adapters get the lists taken from resumeBean in initData, so initData must have run
		// first.
		company3Adapter = new Company3Adapter(Yulan3Activity.this, companyInfos);
		companyList.setAdapter(company3Adapter);
		educationList = findViewById(R.id.educationList);
		educationList.setLayoutManager(new LinearLayoutManager(this));
		education3Adapter = new Education3Adapter(Yulan3Activity.this, educationInfos);
		educationList.setAdapter(education3Adapter);

		tv_name.setText(resumeBean.getName());
		tv_sex.setText("性别：" + resumeBean.getSex());
		tv_age.setText("年龄：" + resumeBean.getAge() + "岁");
		tv_email.setText("邮箱：" + resumeBean.getEmail());
		tv_work_time.setText("工作年限：" + resumeBean.getWork());
		tv_hunyin.setText("婚姻状态：" + resumeBean.getHunyin());
		tv_email.setText("邮箱：" + resumeBean.getEmail());
		tv_phone.setText("电话：" + resumeBean.getPhone());
		tv_address.setText("现居地：" + resumeBean.getAddress());
		tv_wish.setText("求职意向：" + resumeBean.getYixiang());
		tv_xueli.setText("最高学历：" + resumeBean.getXueli());
		tv_skill.setText(resumeBean.getSkill());
		image = findViewById(R.id.image);
		Glide.with(this)
				.load(resumeBean.getHead())
				.into(image);
		layout_resume = findViewById(R.id.layout_resume);
		tv_save = findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		promptDialog = new PromptDialog(this);
		// Must run here so that mPdfOptions is non-null before any createPdf call.
		resetValues();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left) {
			finish();
		} else if (id == R.id.tv_save) {
			// saveResume runs before createPDFName so the JPEG exists and saveFilePath is set
			// before the PDF is built from it; returning null satisfies the Unit return type.
			AdUtils.INSTANCE.checkFunction(Yulan3Activity.this, new Function0<Unit>() {
				@Override
				public Unit invoke() {
					//保存简历
					saveResume();
					createPDFName();
					return null;
				}
			});
		}
	}

	private void saveResume() {
		saveFilePath = getOutputPicpath();
		Bitmap bitmap = createViewBitmap(layout_resume);
		// If getOutputPicpath returned null, saveImage writes nothing and saveFilePath stays null
		// for the PDF step.
		saveImage(saveFilePath, bitmap);
	}

	/**
	 * Writes JPEG at quality 90; try-with-resources closes the stream, and errors are only
	 * printed, so callers cannot tell whether the file was written.
	 */
	public static void saveImage(String filePath, Bitmap bmp) {
		int quality = 90;
		if (filePath == null) {
			return;
		}
		try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath))) {
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
			bos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getOutputPicpath() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/Camera");
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// Returns null when the directory cannot be created, which saveImage treats as nothing
			// to write.
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE)
				.format(new Date());
		return mediaStorageDir.getPath() + File.separator + "pic_"
				+ timeStamp + ".jpg";
	}

	/**
	 * Uses the view's current laid-out size; a view not yet measured has width or height 0, and
	 * Bitmap.createBitmap throws IllegalArgumentException for that.
	 */
	public Bitmap createViewBitmap(View v) {
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	public void createPDFName() {//输入名称生成pdf
		final EditText inputServer = new EditText(this);
		//获取焦点
		inputServer.setFocusable(true);
		inputServer.setHint("请输入文件名");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("文件名").setView(inputServer).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String inputName = inputServer.getText().toString();
				// A blank name only shows a toast; the dialog still closes, so the user must tap
				// save again.
				if (inputName!=null&&inputName.isEmpty()==false){
					createPdf(inputName);
				}else {
					ToastUtil.showToast(Yulan3Activity.this,"请输入文件名称！");
				}
			}
		});
		builder.show();
	}

	private void createPdf(String fileName) {
		// Message 1 shows the loading dialog before any PDF work starts.
		mHandler.sendEmptyMessage(1);
		String pdfpath = Constants.getPdfpath(fileName);
		// pdfName and pdfTime are kept only for the PdfBean record written after success.
		pdfName = fileName + "的求职简历";
		pdfTime = TimeUtil.getNowtime();
		this.pdfFilePath = pdfpath;
		System.out.println("pdfpath========" + pdfpath);
		mImagesUri.clear();
		// The PDF is built from exactly one image, the JPEG produced by saveResume.
		mImagesUri.add(saveFilePath);
		mPdfOptions.setImagesUri(mImagesUri);
		mPdfOptions.setPageSize("A4");
		// The image is stretched to fill the A4 page, and the master password is set to an empty
		// string.
		mPdfOptions.setImageScaleType("stretch_image");
		mPdfOptions.setPageNumStyle(mPageNumStyle);
		mPdfOptions.setMasterPwd("");
		mPdfOptions.setPageColor(mPageColor);

		// CreatePdf reports its result through this activity's OnPDFCreatedInterface methods.
		new CreatePdf(mPdfOptions, pdfpath, this).execute();
	}

	@Override
	public void onPDFCreationStarted() {

	}

	@Override
	public void onPDFCreated(boolean success, String path) {
		if (success) {
			saveJianli();
			// Message 2 is delayed by 1000 ms, so the loading dialog stays up for about a second
			// after success.
			mHandler.sendEmptyMessageDelayed(2, 1000);
		} else {
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * Created without a Looper argument, so it binds to the thread that builds the activity;
	 * handleMessage can therefore touch promptDialog and show toasts.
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
					promptDialog.dismiss();
					// Asks the media scanner to index the JPEG so it appears in the gallery; the
					// PDF path is not scanned.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));
					ToastUtil.showToast(Yulan3Activity.this,"简历已经保存在手机中！");
					break;
				case 3:
					promptDialog.dismiss();
					ToastUtil.showToast(Yulan3Activity.this,"导出文件失败！");
					break;
			}
		}
	};

	/**
	 * 重置PDF更改属性
	 * <p>
	 * Reset's pdf changable properties to default
	 */

	private void resetValues() {
		// Defaults for every export: no border, quality string "30", A4, no password, no
		// watermark, zero margins, white pages and no page-number style.
		mPdfOptions = new ImageToPDFOptions();

		mPdfOptions.setBorderWidth(0);
		mPdfOptions.setQualityString("30");
		mPdfOptions.setPageSize("A4");
		mPdfOptions.setPasswordProtected(false);
		mPdfOptions.setWatermarkAdded(false);
		mImagesUri.clear();

		//设置内边距
		mPdfOptions.setMargins(0,0,0,0);

		mPageNumStyle = null;
		mPageColor = Color.WHITE;
	}

	private void saveJianli() {
		PdfBean pdfBean = new PdfBean();
		// The values come from the fields createPdf set just before the PDF was built.
		pdfBean.setPdfFilepath(pdfFilePath);
		pdfBean.setPdfName(pdfName);
		pdfBean.setPdfTime(pdfTime);
		pdfBean.setPdfType(pdfType);
		pdfBean.save();
	}
}
