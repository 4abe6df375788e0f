-- 数据库设计工具的库结构（MariaDB / MySQL）
-- 导入：mariadb dxbuilder < src/main/resources/sql/schema.sql

create table if not exists d_project (
  id           varchar(64)  not null primary key comment 'id',
  project_code varchar(100) comment '项目编码',
  project_name varchar(200) comment '项目名称',
  db_type      varchar(20)  comment '数据库类型 mysql、oracle、dm',
  owner_id     bigint       comment '所有者id',
  table_num    int          default 0 comment '表数量',
  create_by    varchar(64)  comment '创建者',
  create_date  datetime     comment '创建时间',
  update_by    varchar(64)  comment '更新者',
  update_date  datetime     comment '更新时间',
  del_flag     char(1)      default '0' comment '删除标识'
) comment '数据库项目';

create table if not exists d_table (
  id          varchar(64)  not null primary key comment 'id',
  seq         bigint       not null auto_increment unique comment '插入顺序',
  project_id  varchar(64)  comment '项目id',
  content_id  varchar(64)  comment '目录id',
  table_code  varchar(100) comment '表编码',
  table_name  varchar(200) comment '表名',
  column_num  bigint       default 0 comment '字段数量',
  d_sort      bigint       default 0 comment '排序',
  create_by   varchar(64)  comment '创建者',
  create_name varchar(64)  comment '创建人名称',
  create_date datetime     comment '创建时间',
  update_by   varchar(64)  comment '更新者',
  update_name varchar(64)  comment '修改人名称',
  update_date datetime     comment '更新时间',
  del_flag    char(1)      default '0' comment '删除标识'
) comment '数据库表';

create table if not exists d_column (
  id               varchar(64)  not null primary key comment 'id',
  seq              bigint       not null auto_increment unique comment '插入顺序',
  project_id       varchar(64)  comment '项目id',
  table_id         varchar(64)  comment '表id',
  template_id      varchar(64)  comment '模板id',
  table_code       varchar(100) comment '表编码',
  column_code      varchar(100) comment '字段编码',
  column_name      varchar(200) comment '字段名',
  data_type        varchar(50)  comment '数据类型',
  d_length         varchar(20)  comment '长度',
  is_empty         char(1)      comment '非空 1 是',
  is_primarykey    char(1)      comment '主键 1 是',
  default_value    varchar(200) comment '默认值',
  d_sort           bigint       default 0 comment '排序',
  index_name       varchar(100) comment '索引名称',
  index_type       varchar(10)  comment '索引类型 0 普通索引 1 唯一索引',
  index_column     varchar(500) comment '索引列名',
  index_id         varchar(64)  comment '索引id',
  index_ctype      varchar(10)  comment '索引实现类型',
  key_table_code   varchar(100) comment '关联表编码',
  key_table_column varchar(100) comment '关联列字段',
  is_relation      char(1)      comment '是否为外键',
  pramrykey_rule   varchar(100) comment '主键生成规则',
  create_by        varchar(64)  comment '创建者',
  create_date      datetime     comment '创建时间',
  update_by        varchar(64)  comment '更新者',
  update_date      datetime     comment '更新时间',
  del_flag         char(1)      default '0' comment '删除标识'
) comment '表字段';

create table if not exists d_table_index (
  id           varchar(64)  not null primary key comment 'id',
  seq          bigint       not null auto_increment unique comment '插入顺序',
  project_id   varchar(64)  comment '项目id',
  table_code   varchar(100) comment '表编码',
  table_name   varchar(200) comment '表名',
  index_name   varchar(100) comment '索引名称',
  index_type   varchar(10)  comment '索引类型 0 普通索引 1 唯一索引',
  index_column varchar(500) comment '索引列名',
  index_ctype  varchar(10)  comment '索引实现类型',
  create_by    varchar(64)  comment '创建者',
  create_date  datetime     comment '创建时间',
  update_by    varchar(64)  comment '更新者',
  update_date  datetime     comment '更新时间',
  del_flag     char(1)      default '0' comment '删除标识'
) comment '数据库索引';

create table if not exists d_content (
  id           varchar(64)  not null primary key comment 'id',
  seq          bigint       not null auto_increment unique comment '插入顺序',
  project_id   varchar(64)  comment '项目id',
  parent_id    varchar(64)  comment '上级目录id',
  parent_name  varchar(200) comment '上级目录名称',
  content_name varchar(200) comment '目录名称',
  d_sort       bigint       default 0 comment '排序',
  create_by    varchar(64)  comment '创建者',
  create_name  varchar(64)  comment '创建人名称',
  create_date  datetime     comment '创建时间',
  update_by    varchar(64)  comment '更新者',
  update_date  datetime     comment '更新时间',
  del_flag     char(1)      default '0' comment '删除标识'
) comment '目录';

create table if not exists d_project_his (
  id             varchar(64)  not null primary key comment 'id',
  seq            bigint       not null auto_increment unique comment '插入顺序',
  project_id     varchar(64)  comment '项目id',
  operation_type varchar(10)  comment '操作类型',
  operation_desc text         comment '操作描述',
  table_code     varchar(100) comment '表编码',
  table_name     varchar(200) comment '表名',
  create_by      varchar(64)  comment '创建者',
  create_name    varchar(64)  comment '创建人名称',
  create_date    datetime     comment '创建时间',
  update_by      varchar(64)  comment '更新者',
  update_date    datetime     comment '更新时间',
  del_flag       char(1)      default '0' comment '删除标识'
) comment '项目操作历史';

create table if not exists d_template (
  id            varchar(64)  not null primary key comment 'id',
  template_name varchar(200) comment '模板名称',
  create_by     varchar(64)  comment '创建者',
  create_time   datetime     comment '创建时间',
  update_by     varchar(64)  comment '更新者',
  update_time   datetime     comment '更新时间',
  del_flag      char(1)      default '0' comment '删除标识'
) comment '字段模板';

create table if not exists d_db_connect (
  id          varchar(64)  not null primary key comment 'id',
  db_type     varchar(20)  comment '数据库类型 mysql、oracle、dm',
  host        varchar(200) comment '主机',
  port        varchar(10)  comment '端口',
  db_name     varchar(100) comment '数据库名',
  user_name   varchar(100) comment '用户名',
  password    varchar(200) comment '密码',
  create_by   varchar(64)  comment '创建者',
  create_date datetime     comment '创建时间',
  update_by   varchar(64)  comment '更新者',
  update_date datetime     comment '更新时间',
  del_flag    char(1)      default '0' comment '删除标识'
) comment '数据库连接配置';

create table if not exists d_import (
  id            varchar(64)  not null primary key comment 'id',
  project_id    varchar(64)  comment '项目id',
  project_code  varchar(100) comment '项目编码',
  project_name  varchar(200) comment '项目名称',
  import_mode   varchar(50)  comment '导入方式',
  inport_status char(1)      default '0' comment '导入状态 0 未导入 1 已导入',
  create_by     varchar(64)  comment '创建者',
  create_name   varchar(64)  comment '创建人名称',
  create_date   datetime     comment '创建时间',
  update_by     varchar(64)  comment '更新者',
  update_date   datetime     comment '更新时间',
  del_flag      char(1)      default '0' comment '删除标识'
) comment '数据库导入记录';

create table if not exists d_table_import (
  id         varchar(64)  not null primary key comment 'id',
  seq        bigint       not null auto_increment unique comment '插入顺序',
  import_id  varchar(64)  comment '导入记录id',
  table_code varchar(100) comment '表编码',
  table_name varchar(200) comment '表名'
) comment '导入的表';

create table if not exists d_column_import (
  id            varchar(64)  not null primary key comment 'id',
  seq           bigint       not null auto_increment unique comment '插入顺序',
  import_id     varchar(64)  comment '导入记录id',
  table_code    varchar(100) comment '表编码',
  column_code   varchar(100) comment '字段编码',
  column_name   varchar(200) comment '字段名',
  data_type     varchar(50)  comment '数据类型',
  d_length      varchar(20)  comment '长度',
  is_empty      char(1)      comment '非空 1 是',
  is_primarykey char(1)      comment '主键 1 是'
) comment '导入的字段';

create table if not exists sys_config (
  config_id    bigint       not null auto_increment primary key comment '参数主键',
  config_key   varchar(100) not null unique comment '参数键名',
  config_value varchar(500) comment '参数键值'
) comment '参数配置';

create table if not exists sys_dict_data (
  dict_code  bigint       not null auto_increment primary key comment '字典编码',
  dict_type  varchar(100) comment '字典类型',
  dict_value varchar(500) comment '字典键值'
) comment '字典数据';

insert ignore into sys_config (config_id, config_key, config_value) values (1, 'export_path', '');
insert ignore into sys_dict_data (dict_code, dict_type, dict_value) values (1, 'client_url', '/opt/dxbuilder/tdclient.zip');
