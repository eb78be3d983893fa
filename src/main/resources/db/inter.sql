-- inter: databases, user and tables; safe to run twice
CREATE DATABASE IF NOT EXISTS inter DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS inter_slave1 DEFAULT CHARACTER SET utf8mb4;

CREATE USER IF NOT EXISTS 'inter'@'%' IDENTIFIED BY 'inter123';
GRANT ALL PRIVILEGES ON inter.* TO 'inter'@'%';
GRANT ALL PRIVILEGES ON inter_slave1.* TO 'inter'@'%';

CREATE TABLE IF NOT EXISTS inter.task_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  task_name VARCHAR(100) NOT NULL,
  type INT,
  status INT,
  app_id VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS inter_slave1.task_log LIKE inter.task_log;
