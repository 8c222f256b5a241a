package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Password-reset request built by PwdResettingActivity under its short setter names; it is a {@link User}.
 */
@ApiModel(description = "重置密码请求")
public class jl extends User {

  public void a(String phone) {
    setPhone(phone);
  }
  public void d(String username) {
    setUsername(username);
  }
  public void f(String captcha) {
    setCaptcha(captcha);
  }
  public void b(String password) {
    setPassword(password);
  }
  public void i(String userType) {
    setUserType(userType);
  }
}
