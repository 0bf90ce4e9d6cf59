package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads: each module mapper added here brings in
 * the mappers it lists as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.module_hp_ji_gong_shi.DataBinderMapperImpl());
    addMapper(new com.example.module_hp_da_ka.DataBinderMapperImpl());
    addMapper(new com.example.module_zqc_docx_tools.DataBinderMapperImpl());
  }
}
